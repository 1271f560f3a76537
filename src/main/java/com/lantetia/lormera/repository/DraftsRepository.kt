/*
 * Keeps draft works in a local database and forwards the draft sync, add and OSS token calls to
 * ApiService. Every local operation resolves the database again through DatabaseManager, using
 * Global.context and the user id from MMKVUtil, then works through draftWorksDao. When getDatabase
 * returns null the call does nothing, and the readers return null instead of a result.
 */
package com.lantetia.lormera.repository

import com.lormera.network.BaseResponse
import com.lantetia.lormera.Global
import com.lantetia.lormera.database.DatabaseManager
import com.lantetia.lormera.database.model.DraftWorks
import com.lantetia.lormera.model.response.DraftResponse
import com.lantetia.lormera.util.MMKVUtil

/**
 * desc:草稿箱数据
 */
class DraftsRepository : ApiRepository() {

    /**
     * Unlike addOneDraftWork, this is a suspend function, and it wraps the single draft in an
     * array for insertOneDraftWorks.
     */
    suspend fun addDraftWork(draftWorks: DraftWorks) {
        // Global.context!! throws if the context is not set yet, before any database work starts.
        DatabaseManager.getDatabase(Global.context!!, MMKVUtil.getUserId())?.draftWorksDao()
            ?.insertOneDraftWorks(arrayOf(draftWorks))
    }

    /**
     *添加一条草稿作品
     */
    fun addOneDraftWork(draftWorks: DraftWorks) {
        DatabaseManager.getDatabase(Global.context!!, MMKVUtil.getUserId())?.draftWorksDao()
            ?.insertOneDraftWork(draftWorks)
    }

    /**
     * 更新草稿作品
     */
    fun upDataDraftWork(draftWorks: DraftWorks) {
        DatabaseManager.getDatabase(Global.context!!, MMKVUtil.getUserId())?.draftWorksDao()
            ?.updateDraftWorks(draftWorks)
    }

    /**
     * 获取所有草稿作品
     */
    fun getAllDraftWorkList(): List<DraftWorks>? {
        // Returns null, not an empty list, when no database is available.
        return DatabaseManager.getDatabase(Global.context!!, MMKVUtil.getUserId())?.draftWorksDao()
            ?.loadAllDraftWorks()
    }

    /**
     * 删除草稿作品
     */
    fun deleteDraftWork(draftWorks: DraftWorks) {
        DatabaseManager.getDatabase(Global.context!!, MMKVUtil.getUserId())?.draftWorksDao()
            ?.deleteDraftWork(draftWorks)
    }

    /**
     * 删除草稿作品
     */
    fun deleteDraftWorkList(draftWorks: List<DraftWorks>) {
        DatabaseManager.getDatabase(Global.context!!, MMKVUtil.getUserId())?.draftWorksDao()
            ?.deleteDraftWorks(draftWorks)
    }

    /**
     * 查询草稿作品
     */
    fun loadOneDraftWorks(id: String): DraftWorks? {
        return DatabaseManager.getDatabase(Global.context!!, MMKVUtil.getUserId())?.draftWorksDao()
            ?.loadOneDraftWorks(id)
    }

    /**
     *同步草稿
     */
    suspend fun syncDraft(uuid: String?, ids: String?): BaseResponse<Any> {
        return apiService.syncDraft(uuid, ids)
    }

    /**
     *添加草稿
     */
    suspend fun addDraft(originalSoundPath: String?, uuid: String?, workType: String?): BaseResponse<DraftResponse> {
        return apiService.addDraft(originalSoundPath, uuid, workType)
    }

    /**
     * 获取OSS令牌
     */
    suspend fun ossToken(): BaseResponse<Any> {
        // Calls the same endpoint as CompileRepository.ossToken.
        return apiService.ossToken()
    }
}
