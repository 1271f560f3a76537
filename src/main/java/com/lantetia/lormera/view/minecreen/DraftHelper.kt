/*
 * Bridges a uni-app JS page to draft storage by hosting a DraftsViewModel in its own
 * ViewModelStore, which release must clear. publishPages turns a JSON string into a DraftWorks and
 * hands it to addDrafts. addDrafts either adds a new draft or saves an existing one by id, and
 * reports state 1 or 0 to the JS callback. Separately, getToken fetches OSS credentials and
 * uploads a local sound file; on completion it records a draft for the uploaded file's URL through
 * addUploadedDraft.
 */
package com.lantetia.lormera.view.minecreen

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.database.model.DraftWorks
import com.lantetia.lormera.model.response.OssTokenResponse
import com.lantetia.lormera.network.UploaderListener
import com.lantetia.lormera.oss.OSSManager
import com.lantetia.lormera.oss.UploaderManager
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.getRandom
import com.lantetia.lormera.viewmodel.DraftsViewModel
import io.dcloud.feature.uniapp.bridge.UniJSCallback

class DraftHelper : ViewModelStoreOwner {
    private val mViewModelStore:ViewModelStore = ViewModelStore()
    /**
     * This must stay below mViewModelStore, because ViewModelProvider(this) reads viewModelStore
     * during construction; declared earlier, it would see the store still null.
     */
    private val mDraftsViewModel = ViewModelProvider(this).get(DraftsViewModel::class.java)


    override val viewModelStore: ViewModelStore
        get() = mViewModelStore

    fun getToken(originalSoundPath:String, workType:String) {
        mDraftsViewModel.ossToken({
            // The callback value is round-tripped through Gson to get a typed OssTokenResponse,
            // and its credentials are installed in OSSManager before upLoadOss is called.
            val response  = GsonWrapper.getInstance().gson!!.fromJson(GsonWrapper.getInstance().toGson(it), OssTokenResponse::class.java)
            val credential = response.credentials
            OSSManager.getOSSStsTokenCredentialProvider(credential)
            // The object key sits under the user's folder and is named from the current
            // millisecond time plus 100.getRandom(999), with a .wav extension; the failure
            // callback below does nothing.
            val path = "user/${MMKVUtil.getUserId()}/aiok/video/${System.currentTimeMillis() + 100.getRandom(999)}.wav"
            upLoadOss(originalSoundPath, path, workType)
        },{

        })
    }

    /**
     * Uploads the local file with serverUrl as the object key. Progress is ignored, success turns
     * the returned key into a URL and records a draft for it, and an error only releases
     * OSSManager.
     */
    private fun upLoadOss(originalSoundPath:String, serverUrl:String, workType:String) {
        UploaderManager.uploadFile(
            originalSoundPath,
            serverUrl, object : UploaderListener {
                override fun progress(currentSize: Long, totalSize: Long) {

                }

                override fun onCompleted(objectKey: String) {
                    val path = "https://oss.storage.example/$objectKey"
                    addUploadedDraft(path, workType)
                }

                override fun onError(errorCode: String, rawMessage: String) {
                    OSSManager.release()
                }
            })
    }

    /**
     * Fields that are absent or empty in the JSON become null, except make_score, which becomes 0.
     * Numeric fields that are present must already be Int, since a fastjson Long or decimal fails
     * the cast. type, status, author and record_oss_path are required. For example, {"bpm":""}
     * leaves bpm null, while {"bpm":90} sets it to 90.
     */
    fun publishPages(parameters:String, jsCallback:UniJSCallback) {
       val draftWorks = DraftWorks()
        val params = JSON.parseObject(parameters)
        if(TextUtils.isEmpty(params["person_volume"]?.toString())) {
            draftWorks.personVolume = null
        }else {
            draftWorks.personVolume = params["person_volume"] as Int
        }
        draftWorks.style = params["style"] as String?
        draftWorks.subStyle = params["sub_style"] as String?
        draftWorks.coverPath = params["cover_path"] as String?
        draftWorks.description = params["description"] as String?
        draftWorks.descriptionText = params["description_text"] as String?
        draftWorks.descriptionDelta = params["description_delta"] as String?
        if(TextUtils.isEmpty(params["task_id"]?.toString())) {
            draftWorks.taskId = null
        }else {
            // task_id arrives as an Int and is widened to the Long the field holds, so 42 becomes
            // 42L.
            draftWorks.taskId = (params["task_id"] as Int).toLong()
        }

        draftWorks.lyricContent = params["lyric_content"] as String?
        draftWorks.midiPath = params["midi_path"] as String?
        draftWorks.type = params["type"] as Int
        draftWorks.beatId = params["beat_id"] as String?
        draftWorks.lyricSelect = params["lyric_select"] as String?
        draftWorks.recordOssPath = params["record_oss_path"] as String?
        draftWorks.lyricId = params["lyric_id"] as String?
        if(TextUtils.isEmpty(params["beat_volume"]?.toString())) {
            draftWorks.beatVolume = null
        }else {
            draftWorks.beatVolume = params["beat_volume"] as Int
        }
        if(TextUtils.isEmpty(params["equalizer"]?.toString())) {
            draftWorks.equalizer = null
        }else {
            draftWorks.equalizer = params["equalizer"] as Int
        }
        draftWorks.recordPath = params["record_path"] as String?
        draftWorks.name = params["name"] as String?
        draftWorks.author = params["author"] as String
        draftWorks.location = params["location"] as String?
        draftWorks.syntheticWorkPath = params["synthetic_work_path"] as String?
        if(TextUtils.isEmpty(params["id"]?.toString())) {
            //为空
        }else {
            //不为空
            draftWorks.id = params["id"] as String
        }

        draftWorks.alignment = params["alignment"] as Int?
        if(TextUtils.isEmpty(params["reverb"]?.toString())) {
            draftWorks.reverb = null
        }else {
            draftWorks.reverb = params["reverb"] as Int
        }
        if(TextUtils.isEmpty(params["bpm"]?.toString())) {
            draftWorks.bpm = null
        }else {
            draftWorks.bpm = params["bpm"] as Int?
        }
        if(TextUtils.isEmpty(params["make_score"]?.toString())) {
            draftWorks.makeScore = 0
        }else {
            draftWorks.makeScore = params["make_score"] as Int
        }
        draftWorks.status = params["status"] as Int
        draftWorks.instrumentCode = params["instrument_code"] as String?
        draftWorks.createTime = System.currentTimeMillis()
        // Passes the OSS record path and the type as text along with the filled draft; addDrafts
        // chooses between add and update by whether an id was copied above.
        addDrafts(draftWorks.recordOssPath!!, draftWorks.type.toString(), draftWorks, jsCallback)
    }

    /**
     * Records a draft for an already uploaded file using a fresh, empty DraftWorks, so only the
     * URL and work type are supplied; both result callbacks are empty.
     */
    fun addUploadedDraft(originalSoundPath: String, workType: String) {
        val draftWorks = DraftWorks()
        mDraftsViewModel.addDraft(originalSoundPath, workType, draftWorks, {
        }, {
        })
    }

    /**
     * An empty or null id means a new draft, added through addDraft with the sound path and type.
     * Otherwise the id is copied into clientId and the whole draft is saved through addDraftWork.
     * Either way the JS side receives {"state":1} on success and {"state":0} on failure.
     */
    fun addDrafts(originalSoundPath: String, workType: String, draftWorks: DraftWorks, jsCallback: UniJSCallback) {
        if (TextUtils.isEmpty(draftWorks.id)) {
            mDraftsViewModel.addDraft(originalSoundPath, workType, draftWorks, {
                val json = JSONObject()
                json["state"] = 1
                jsCallback.invoke(json)

            }, {
                val json = JSONObject()
                json["state"] = 0
                jsCallback.invoke(json)
            })
        } else {
            draftWorks.clientId = draftWorks.id
            mDraftsViewModel.addDraftWork(draftWorks, {
                val json = JSONObject()
                json["state"] = 1
                jsCallback.invoke(json)
            },
                {
                    val json = JSONObject()
                    json["state"] = 0
                    jsCallback.invoke(json)
                })
        }
    }

    fun deleteDraft(id:String) {
        mDraftsViewModel.loadOneDraftWorks(id)
    }

    /**
     * Clearing the store also clears the DraftsViewModel created from it, so the helper should not
     * be used afterwards.
     */
    fun release() {
        mViewModelStore.clear()
    }
}
