/*
 * Receives upload byte progress, the finished object key, or error details.
 */
package com.lantetia.lormera.network

/**
 * 文件回调
 */
interface UploaderListener {
    fun progress(currentSize: Long, totalSize: Long)
    fun onCompleted(objectKey: String)
    fun onError(errorCode: String, rawMessage: String)
}
