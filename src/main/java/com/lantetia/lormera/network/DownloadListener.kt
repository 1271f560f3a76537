/*
 * Callbacks a downloader invokes for start, byte progress, pause, completion, errors and warnings.
 */
package com.lantetia.lormera.network

interface DownloadListener {
    fun started()
    fun progress(soFarBytes: Int, totalBytes: Int)
    fun completed(savePath: String)
    fun paused(soFarBytes: Int, totalBytes: Int)
    fun error(throwable: Throwable)
    fun warn()
}
