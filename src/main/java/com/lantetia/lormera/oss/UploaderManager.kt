/*
 * Uploads a local file to OSS under a given object key and turns the SDK's progress, success and
 * failure callbacks into UploaderListener calls. It relies on OSSManager's shared client, so
 * credentials must already be set before the client is first built.
 */
package com.lantetia.lormera.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.lantetia.lormera.network.UploaderListener

object UploaderManager {

    fun uploadFile(pathName: String, serverUrl: String, uploaderListener: UploaderListener) {
        // Reading the getter builds the shared client if it does not exist yet, using whatever
        // credential provider is set at that moment.
        OSSManager.oSS
        // Uses the same bucket name as OSSManager's private constant, and passes serverUrl as the
        // object key; the overload chosen leaves the content type null.
        OSSManager.asyncUpload(
            "qycyoss",
            serverUrl,
            pathName,
            { request, currentSize, totalSize ->
                uploaderListener.progress(currentSize, totalSize)
            },
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(
                    request: PutObjectRequest,
                    result: PutObjectResult?
                ) {
                    // Reports the key taken from the request, which equals the serverUrl passed
                    // in.
                    uploaderListener.onCompleted(request.objectKey)

                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // Either exception may be null; with no service exception, the error code is
                    // empty and the message falls back to empty when the client exception or its
                    // message is null.
                    if (serviceException == null) {
                        // 客户端异常（如网络不可用）时没有服务端错误信息
                        uploaderListener.onError("", clientException?.message ?: "")
                        return
                    }
                    uploaderListener.onError(
                        serviceException.errorCode,
                        serviceException.rawMessage
                    )
                }
            })
    }
}
