/*
 * Sends Logan log files to an upload endpoint, either for today with the OAID from MMKVUtil, or
 * for a caller-chosen date with the device id and the caller's callback.
 */
package com.lantetia.lormera.util

import android.content.Context
import android.util.Log
import com.dianping.logan.Logan
import com.dianping.logan.SendLogCallback

object UploadLogUtil {

    private val APP_VERSION = "1.25.3"

    /**
     * As a getter, it reads the lormera.log.url system property on every upload and falls back to
     * the built-in endpoint only when the property is unset.
     */
    private val UPLOAD_URL get() = System.getProperty("lormera.log.url") ?: "http://logs.upload.example/logan/upload.json"

    /**上传日志文件*/
    fun uploadLogan(userId: String?) {
        Logan.s(
            UPLOAD_URL,
            TimeUtils.getNowTimeString("yyyy-MM-dd"),
            "com.lantetia.lormera", userId, MMKVUtil.getOaId(), "155", APP_VERSION
        ) { httpCode, data -> Log.d("", "upload result, httpCode: " + httpCode + ", details: " + if (data == null) "" else String(data)) }
    }

    /**上传日志文件*/
    fun uploadLogan(
        userId: String?,
        context: Context,
        timeDate: String,
        sendLogCallback: SendLogCallback
    ) {
        Logan.s(
            UPLOAD_URL,
            timeDate,
            "com.lantetia.lormera",
            userId, DeviceIdUtil.getDeviceId(context), "155", APP_VERSION, sendLogCallback
        )
    }
}
