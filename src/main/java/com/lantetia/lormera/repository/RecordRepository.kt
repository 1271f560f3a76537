/*
 * Forwards recording-screen requests to ApiService, one suspend function per endpoint, and returns
 * each BaseResponse untouched. kinStyle is the exception. After the request it starts a
 * GlobalScope coroutine that stores the returned styles and environment sounds through the user's
 * database DAOs. The caller gets the response right away, so the stored rows may appear only after
 * kinStyle has returned.
 */
package com.lantetia.lormera.repository

import com.lormera.network.BaseResponse
import com.lantetia.lormera.Global
import com.lantetia.lormera.database.DatabaseManager
import com.lantetia.lormera.model.request.SaveLyricRequest
import com.lantetia.lormera.model.response.AllAnimResponse
import com.lantetia.lormera.model.response.BannerResponse
import com.lantetia.lormera.model.response.ClassifyResponse
import com.lantetia.lormera.model.response.KinStyleAllInfo
import com.lantetia.lormera.model.response.LyricListResponse
import com.lantetia.lormera.model.response.LyricResult
import com.lantetia.lormera.model.response.LyricsParentResponse
import com.lantetia.lormera.model.response.ScoreAiResponse
import com.lantetia.lormera.model.response.StageCuResponse
import com.lantetia.lormera.model.response.TopicResponse
import com.lantetia.lormera.util.LogUtil
import com.lantetia.lormera.util.MMKVUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * desc：录制repository
 */
class RecordRepository : ApiRepository() {

    /**
     * 根据歌词id分析歌词
     */
    suspend fun analysisLyrics(
        lyricId: String,
        lyricContent: String
    ): BaseResponse<LyricsParentResponse> {
        return apiService.analysisLyrics(lyricId, lyricContent)
    }

    /**
     *   查询所有特效
     */
    suspend fun getAllAnimation(): BaseResponse<AllAnimResponse> {
        return apiService.getAllAnimation()
    }

    /**
     *    主题列表
     */
    suspend fun topicList(): BaseResponse<TopicResponse> {
        return apiService.topicList()
    }

    /**
     *    录唱页面获取风格和环境音，并存入数据库
     */
    suspend fun kinStyle(): BaseResponse<KinStyleAllInfo> {
        // The request runs to completion before anything is launched, and a failed request throws
        // out of kinStyle with nothing stored.
        val kinStyleAllInfoResponse = apiService.kinStyle()
        // The try surrounds only the launch call, and the code inside the coroutine runs later on
        // its own, outside this block.
        try {
            // GlobalScope ties the inserts to no caller lifecycle, so they go on even if the
            // requesting screen is gone.
            GlobalScope.launch {
                // Styles and envs are each skipped when absent, or when there is no database.
                kinStyleAllInfoResponse.data.styles?.let {
                    DatabaseManager.getDatabase(Global.context!!, MMKVUtil.getUserId())
                        ?.kinStyleDao()
                        ?.insertKinStyles(it)
                }
                // It is read into a local so that the null check smart-casts it and the non-null
                // list can pass to insertEnvironmentSounds.
                val envs = kinStyleAllInfoResponse.data.envs
                if (envs != null) DatabaseManager.getDatabase(Global.context!!, MMKVUtil.getUserId())
                    ?.environmentSoundDao()
                    ?.insertEnvironmentSounds(envs)
            }
        } catch (exception: Exception) {
            LogUtil.w("======" + exception.message)
        }
        // The response is returned without waiting for the launched inserts.
        return kinStyleAllInfoResponse
    }

    /**
     *    风格榜小提示
     */
    suspend fun stageCu(): BaseResponse<List<StageCuResponse>> {
        return apiService.stageCu()
    }

    /**
     *    评分信息推送AI
     */
    suspend fun arranger(upgrade: String, token: String): BaseResponse<Any> {
        // The public name is arranger, but the call goes to apiService.pute with both arguments
        // unchanged.
        return apiService.pute(upgrade, token)
    }

    /**
     * 分类风格列表
     */
    suspend fun styleList(type: Int): BaseResponse<List<ClassifyResponse>> {
        return apiService.styleList(type)
    }

    /**
     * 风格歌词
     */
    suspend fun lyricList(
        lyricStyle: String,
        useType: Int,
        pn: Int
    ): BaseResponse<LyricListResponse> {
        return apiService.lyricList(lyricStyle, useType, pn)
    }

    /**
     * 获取banner列表
     */
    suspend fun bannerList(type: Int): BaseResponse<List<BannerResponse>> {
        return apiService.bannerList(type)
    }

    /**
     * 上传自定义歌词
     */
    suspend fun saveCustomLyric(
        type: Int,
        content: String
    ): BaseResponse<LyricResult> {
        // Sends type and content as separate arguments. The overload below sends a
        // SaveLyricRequest instead, and both yield a LyricResult.
        return apiService.saveCustomLyric(type, content)
    }

    /**
     * 上传自定义歌词
     */
    suspend fun saveCustomLyric(saveLyricRequest: SaveLyricRequest): BaseResponse<LyricResult> {
        return apiService.saveCustomLyric(saveLyricRequest)
    }

    /**
     * 获取评分信息
     */
    suspend fun score(
        bpm: Int,
        link: String,
        taskId: Long,
        opVal: Int
    ): BaseResponse<ScoreAiResponse> {
        // All four values go to apiService.score as given.
        return apiService.score(bpm, link, taskId, opVal)
    }

    /**
     * 上报记录
     */
    suspend fun logRecord(
        map: Map<String, Any>
    ): BaseResponse<Any> {
        return apiService.logRecord(map)
    }
}
