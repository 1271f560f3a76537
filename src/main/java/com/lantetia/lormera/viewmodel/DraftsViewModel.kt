/*
 * Routes draft work to the repository: local draft records go through commonLaunch, and server
 * calls go through initiateRequest with the device id. addDraft chains the two: the server request
 * supplies an id, and addDraftWork then stores the draft locally under it. upDataDraftWork skips
 * the repository and updates the per-user database directly on the caller's thread. Methods that
 * read the device id or the database need Global.context to be set, or the !! throws.
 */
package com.lantetia.lormera.viewmodel

import com.lormera.network.AppException
import com.lormera.network.BaseResponse
import com.lormera.network.BaseViewModel
import com.lormera.network.commonLaunch
import com.lormera.network.initiateRequest
import com.lantetia.lormera.Global
import com.lantetia.lormera.database.DatabaseManager
import com.lantetia.lormera.database.model.DraftWorks
import com.lantetia.lormera.repository.DraftsRepository
import com.lantetia.lormera.util.DeviceIdUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.ToastUtils

class DraftsViewModel : BaseViewModel<DraftsRepository>() {


    fun addDraftWork(draftWorks: DraftWorks, success: (result: Any) -> Unit, error: (AppException) -> Unit = {}) {
        commonLaunch(this, {
            mRepository.addOneDraftWork(draftWorks)
        }, success, error)
    }

    fun upDataDraftWork(draftWorks: DraftWorks) {
        // The database is chosen by the MMKV user id; if getDatabase returns null, the update is
        // skipped without any signal.
        val database = DatabaseManager.getDatabase(Global.context!!, MMKVUtil.getUserId())
        database?.draftWorksDao()?.updateDraftWorks(draftWorks)
    }

    fun getAllDraftWorkList(success: (result: List<DraftWorks>?) -> Unit, error: (AppException) -> Unit = {}) {
        commonLaunch(this, {
            mRepository.getAllDraftWorkList()
        }, success, error)
    }

    fun deleteDraftWork(draftWorks: DraftWorks, success: (result: Any) -> Unit, error: (AppException) -> Unit = {}) {
        commonLaunch(this, {
            mRepository.deleteDraftWork(draftWorks)
        }, success, error)
    }

    fun deleteDraftWorkList(draftWorks: List<DraftWorks>, success: (result: Any) -> Unit, error: (AppException) -> Unit = {}) {
        commonLaunch(this, {
            mRepository.deleteDraftWorkList(draftWorks)
        }, success, error)
    }

    fun loadOneDraftWorks(draftId: String, success: (result: Any) -> Unit, error: (AppException) -> Unit = {}) {
        commonLaunch(this, {
            mRepository.loadOneDraftWorks(draftId)
        }, success, error)
    }

    // Looks up the local draft and deletes it when it exists
    fun loadOneDraftWorks(draftId: String) {
        commonLaunch(
            this,
            {
                mRepository.loadOneDraftWorks(draftId)
            }, {
                // A null lookup result means there is nothing to delete, and the empty callbacks
                // drop the delete's outcome and any failure.
                if (it != null) deleteDraftWork(it, {}, {})
            }, {}
        )

    }

    fun syncDraft(ids: String) {
        initiateRequest(this, {
            val deviceId = DeviceIdUtil.getDeviceId(Global.context!!)
            mRepository.syncDraft(deviceId, ids)
        }, {

        }, {
            ToastUtils.toast(it.errorMsg)
        })

    }

    // Registers the draft on the server, then stores it locally under the returned id
    fun addDraft(
        originalSoundPath: String,
        workType: String,
        draftWorks: DraftWorks,
        success: (result: Any) -> Unit,
        error: (AppException) -> Unit = {}
    ) {
        initiateRequest(this, {
            val deviceId = DeviceIdUtil.getDeviceId(Global.context!!)
            mRepository.addDraft(originalSoundPath, deviceId, workType)
        }, {
            // When the response carries no data, neither success nor error is called.
            if (it.data != null) {
                draftWorks.apply {
                    // id and clientId both take the server's id before the local insert.
                    id = it.data.id
                    clientId = it.data.id
                }
                addDraftWork(draftWorks, success, error)
            }
        }, {
            ToastUtils.toast(it.errorMsg)
            // Failures are shown as a toast and also passed on to the caller.
            error(it)
        })

    }

    fun ossToken(success: (result: BaseResponse<*>) -> Unit, error: (AppException) -> Unit = { }) {
        initiateRequest(this, {
            // success receives the raw BaseResponse rather than an unwrapped result.
            mRepository.ossToken()
        }, success, error)
    }

}
