/*
 * Wraps the FileDownloader library to fetch files, either as a single task that only logs, as a
 * single task that relays events to a caller's DownloadListener, or as a batch run in parallel
 * through a FileDownloadQueueSet. The remaining functions read the stage item list stored through
 * MMKVUtil. They use the first item's link together with FileDirUtil.soundFontPath to query or set
 * the library's record of that download, compare stored and new hashes, and check that every
 * listed file is on disk. When that stored list is missing or empty, each of these functions falls
 * back to a fixed default value.
 */
package com.lantetia.lormera.util

import android.text.TextUtils
import android.util.Log
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lantetia.lormera.model.response.StageCuInfo
import com.lantetia.lormera.model.response.StageCuResponse
import com.lantetia.lormera.network.DownloadListener
import java.io.File

object FileDownloaderUtil {

    /**
     * The task is only built here and is not started, so the caller must call start() on it. The
     * target is a fixed file name under a "timbre" folder in the library's default root, so every
     * call writes to the same file.
     */
    fun downloader(url: String): BaseDownloadTask {
        val path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "timbre" + File.separator + "123.apk"
        return FileDownloader.getImpl()
            .create(url)
            .setPath(path, false)  // 下载到本地的路径
            .setListener(object : FileDownloadListener() {
                override fun pending(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    Log.d("FileDownloader", "downLoader------progress-totalBytes=$totalBytes-soFarBytes-$soFarBytes")

                }

                override fun completed(task: BaseDownloadTask?) {
                    Log.d("FileDownloader", "downLoader------下载完成" + task?.path)
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    Log.d("FileDownloader", "downLoader------暂停了--totalBytes=$totalBytes-soFarBytes-$soFarBytes")
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    Log.d("FileDownloader", "downLoader------error" + task?.path)
                }

                override fun warn(task: BaseDownloadTask?) {
                    Log.d("FileDownloader", "downLoader------warn" + task?.path)
                }
            })
    }

    /**
     * Same chain as the logging variant, but each library callback is forwarded to
     * downloadListener. savePath is used as the full file path, and the task still has to be
     * started by the caller.
     */
    fun downloader(url: String, savePath: String, downloadListener: DownloadListener): BaseDownloadTask {
        return FileDownloader.getImpl()
                .create(url)
                .setPath(savePath, false)  // 下载到本地的路径
                .setListener(object : FileDownloadListener() {
                    override fun started(task: BaseDownloadTask?) {
                        super.started(task)
                        downloadListener.started()
                    }

                    // Pending is not forwarded, so the caller's first event is started().
                    override fun pending(
                        task: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        Log.d("FileDownloader", "downLoader------progress-totalBytes=$totalBytes-soFarBytes-$soFarBytes")
                        downloadListener.progress(soFarBytes, totalBytes)
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        Log.d("FileDownloader", "downLoader------下载完成" + task!!.path)
                        downloadListener.completed(task!!.path)
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        Log.d("FileDownloader", "downLoader------暂停了--totalBytes=$totalBytes-soFarBytes-$soFarBytes")
                        downloadListener.paused(soFarBytes, totalBytes)
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable) {
                        Log.d("FileDownloader", "downLoader------error" + task?.path)
                        downloadListener.error(e)
                    }

                    override fun warn(task: BaseDownloadTask?) {
                        Log.d("FileDownloader", "downLoader------warn" + task?.path)
                        downloadListener.warn()
                    }
                })
    }

    /**
     * All tasks share one listener. Progress and paused therefore report each task's own byte
     * counts as they arrive, not a combined total, and completed fires once per file.
     */
    fun multiTaskDownloader(stageCuList: List<StageCuResponse>, savePath: String, downloadListener: DownloadListener) {
        val queueSet = FileDownloadQueueSet(object : FileDownloadListener() {
            override fun pending(
                task: BaseDownloadTask,
                soFarBytes: Int,
                totalBytes: Int
            ) {
            }

            override fun connected(
                task: BaseDownloadTask,
                etag: String?,
                isContinue: Boolean,
                soFarBytes: Int,
                totalBytes: Int
            ) {
                val taskId = task.id
            }

            override fun retry(
                task: BaseDownloadTask,
                ex: Throwable,
                retryingTimes: Int,
                soFarBytes: Int
            ) {
            }

            override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                downloadListener.progress(soFarBytes, totalBytes)
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                downloadListener.error(e)
            }

            override fun completed(task: BaseDownloadTask) {
                downloadListener.completed(task.path)
            }

            override fun paused(
                task: BaseDownloadTask,
                soFarBytes: Int,
                totalBytes: Int
            ) {
                downloadListener.paused(soFarBytes, totalBytes)
            }

            override fun blockComplete(task: BaseDownloadTask) {
            }

            override fun warn(task: BaseDownloadTask) {
                downloadListener.warn()
            }
        })
        val tasks: MutableList<BaseDownloadTask> = ArrayList()
        for (index in stageCuList.indices) {
            val task = FileDownloader.getImpl()
                .create(stageCuList[index].link)
                .setPath(savePath + stageCuList[index].link.substringAfterLast("/"), false)
                .setTag(index + 1)
            tasks.add(task)
        }
        queueSet.setCallbackProgressTimes(FileDownloadModel.DEFAULT_CALLBACK_PROGRESS_TIMES)
        // Each task is retried up to three times before error reaches the listener.
        queueSet.setAutoRetryTimes(3)
        // The queue is configured for parallel download and only runs once start() is called after
        // this.
        queueSet.downloadTogether(tasks)
        queueSet.start()
    }

    /**
     * Writes a completed record for the first stored item into the library's database with the
     * given size. The record is keyed by the link and soundFontPath, so it only matches a task
     * created with that same URL and path pair.
     */
    fun setDownState(status: Byte, totalBytes: Long) {
        val mResponse: StageCuInfo? = MMKVUtil.getStageInfoRequest()
        val path = FileDirUtil.soundFontPath
        if (mResponse != null) {
            val modelData: MutableList<StageCuResponse>? = mResponse.itemList
            if (modelData.isNullOrEmpty())
                return
            else {
                val model = modelData[0]
                FileDownloader.getImpl().setTaskCompleted(model.link, path, totalBytes)
            }
        }
    }

    /**
     * Returns the library's status byte for the first stored item, keyed like setDownState. It
     * returns 0 when there is no stored info or the list is empty.
     */
    fun getDownState(): Byte {
        val mResponse: StageCuInfo? = MMKVUtil.getStageInfoRequest()
        val path = FileDirUtil.soundFontPath
        if (mResponse != null) {
            val modelData: MutableList<StageCuResponse>? = mResponse.itemList
            if (modelData.isNullOrEmpty())
                return 0
            else {
                val model = modelData[0]
                return FileDownloader.getImpl().getStatus(model.link, path)
            }
        }
        else return 0
    }

    /**
     * Returns true when there is no stored list, treating that as changed. It also returns true
     * when any index present in both lists holds a different hash. New entries past the stored
     * size are ignored: stored [a,b] against new [a,c,d] gives true at index 1, while stored [a]
     * against new [a,x] gives false. TextUtils.equals counts two null hashes as equal.
     */
    fun getHash(stageCuList: MutableList<StageCuResponse>):Boolean{
        val mResponse: StageCuInfo? = MMKVUtil.getStageInfoRequest()
        val modelData: MutableList<StageCuResponse>? = mResponse?.itemList
        if (modelData.isNullOrEmpty()){
            return true
        }
        stageCuList.forEachIndexed { index, _ ->
            val targetHash = stageCuList[index].hash
            if (modelData.size>index && !TextUtils.equals(modelData[index].hash,targetHash)){
                return true
            }
        }
        return false
    }


    fun getDownLoadSize(): Boolean {
        val mResponse: StageCuInfo? = MMKVUtil.getStageInfoRequest()
        val path = FileDirUtil.soundFontPath
        if (mResponse != null) {
            val modelData: MutableList<StageCuResponse>? = mResponse.itemList
            if (modelData.isNullOrEmpty())
                return false
            else {
                val model = modelData[0]
                // Uses the same URL and path pair, so this id matches the record that setDownState
                // and getDownState work on.
                val id = FileDownloadUtils.generateId(model.link, path)
                val totalBytes = FileDownloader.getImpl().getTotal(id)
                val soFarBytes = FileDownloader.getImpl().getSoFar(id)
                // The download counts as fully fetched only when the recorded total equals the
                // bytes written so far.
                if (totalBytes.toLong() == soFarBytes) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Exposes the library id for the first stored item so callers can use id-based library calls.
     * It returns -1 when there is no stored list or the list is empty.
     */
    fun getDownLoadId(): Int {
        val mResponse: StageCuInfo? = MMKVUtil.getStageInfoRequest()
        val path = FileDirUtil.soundFontPath
        if (mResponse != null) {
            val modelData: MutableList<StageCuResponse>? = mResponse.itemList
            if (modelData.isNullOrEmpty())
                return -1
            else {
                val model = modelData[0]
                return FileDownloadUtils.generateId(model.link, path)
            }
        } else return -1
    }

    /**
     * Recomputed on every read, because the check walks the file system each time.
     */
    val isComplete: Boolean get() = getIsComplete()

    fun getIsComplete(): Boolean {
        if (hasAllSoundFonts()) {
            return true
        }
        return false
    }

    /**
     * Checks each stored item's expected file under soundFontPath and returns false at the first
     * one missing. A null list gives false, while an empty list passes the loop and gives true.
     */
    fun hasAllSoundFonts(): Boolean {
        FileUtil.listFilesInDir(FileDirUtil.soundFontPath, false)
        val mResponse: StageCuInfo? = MMKVUtil.getStageInfoRequest()
        val modelData: MutableList<StageCuResponse>? = mResponse?.itemList
        modelData?.forEachIndexed { _, model ->
            val targetFileName = model.link.substringAfterLast("/")
            val targetPath = FileUtil.getFileByPath(FileDirUtil.soundFontPath + targetFileName)
            if (!FileUtil.isFileExists(targetPath)){
                return false
            }
        }
        return modelData != null
    }

    /**
     * Builds the on-disk path of the first stored item's file using the same last-segment naming
     * as the downloads. It returns an empty string when there is no stored item.
     */
    fun getSoundPath(): String {
        val mResponse: StageCuInfo? = MMKVUtil.getStageInfoRequest()
        val modelData: MutableList<StageCuResponse>? = mResponse?.itemList
        val targetFileName =
            if (!(mResponse == null || modelData == null || modelData.isEmpty()))   {
                modelData[0].link.substringAfterLast("/")
            } else ""
        return if (TextUtils.isEmpty(targetFileName)) "" else FileDirUtil.soundFontPath + targetFileName
    }
}
