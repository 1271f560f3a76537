/*
 * Turns a server response into OSS credentials, then starts the fragment's upload to a new
 * per-user WAV path.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.model.response.OssTokenResponse
import com.lantetia.lormera.oss.OSSManager
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.getRandom

internal class OssTokenCallback(private val fragment: RecordingRoomFragment) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // A null response does nothing, so no upload starts.
        response?.let {
            val result = GsonWrapper.instance.gson!!.fromJson(GsonWrapper.instance.toGson(it), OssTokenResponse::class.java)
            OSSManager.getOSSStsTokenCredentialProvider(result.credentials)
            // If userId is 42, the millis are 1000000 and the random value is 500, the path is
            // user/42/aiok/video/1000500.wav.
            val path = "user/" + MMKVUtil.userId + "/aiok/video/" + (System.currentTimeMillis() + getRandom(100, 999)) + ".wav"
            fragment.upLoadOss(path)
        }
    }
}
