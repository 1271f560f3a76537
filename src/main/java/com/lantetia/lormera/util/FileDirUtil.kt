/*
 * Resolves the app's storage locations as absolute path strings and File objects, using external
 * storage when Environment reports it mounted and internal directories otherwise. CACHE_DIR is
 * computed once when the object first loads, so the audio, image, apk and gift folders stay under
 * the cache root chosen then. cacheDir, filesDir and the path getters check storage again on each
 * read. Global.context must be set before first use, because the getters dereference it with !!.
 */
package com.lantetia.lormera.util

import android.content.Context
import android.os.Environment
import android.util.Log
import com.lantetia.lormera.Global
import java.io.File
import java.io.IOException

object FileDirUtil {

    const val IMAGE_DIR = "image"
    private const val TAG = "FileDirUtil"
    private const val APK_DOWNLOAD_DIR = "apk"
    private const val LOTTIE_DIR = "lottie"
    private const val SCREEN_DIR = "screenshots"
    /**
     * Ends with a separator so names append directly, and later changes in storage state do not
     * move it.
     */
    private val CACHE_DIR = cacheDir + File.separator
    private val AUDIO_DIR = CACHE_DIR + "audio"
    val SVGA_DIR = CACHE_DIR + LOTTIE_DIR

    /**
     * Only MEDIA_MOUNTED counts as writable; any other state logs an error and returns false,
     * which sends callers to internal storage.
     */
    fun isExternalStorageWritable(): Boolean {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            true
        } else {
            Log.e(TAG, "内存卡不可用")
            false
        }
    }

    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getSoundFontPath function; the other renamed getters follow the same pattern.
     */
    @get:JvmName("soundFontPath")
    val soundFontPath: String
        get() = filesDir + File.separator + "soundfont" + File.separator

    /**
     * These paths end with a separator and are never created on disk here.
     */
    val recordPath: String
        get() = downloadsDir + "/reversektv/record" + File.separator

    @get:JvmName("accompanyPath")
    val accompanyPath: String
        get() = downloadsDir + "/reversektv/accompany" + File.separator

    @get:JvmName("midiPath")
    val midiPath: String
        get() = downloadsDir + "/reversektv/midi" + File.separator

    @get:JvmName("autoTunePath")
    val autoTunePath: String
        get() = downloadsDir + "/reversektv/autotune" + File.separator

    @get:JvmName("rapRecordPath")
    val rapRecordPath: String
        get() = downloadsDir + "/pauseRecordDemo/wav" + File.separator

    fun getSoundFontPath(): String = soundFontPath

    fun getAccompanyPath(): String = accompanyPath

    fun getMidiPath(): String = midiPath

    fun getAutoTunePath(): String = autoTunePath

    fun getRapRecordPath(): String = rapRecordPath

    /**
     * Creates a directory named after the file and returns a file of the same name inside it, so
     * "a.mp3" maps to <cache>/audio/a.mp3/a.mp3; only the directory is created.
     */
    fun getAudioFile(fileName: String?): File {
        var apkParent = File(AUDIO_DIR, fileName)
        if (!apkParent.exists()) {
            apkParent.mkdirs()
        }
        apkParent = File(apkParent, fileName)
        return apkParent
    }

    val screenDir: File?
        get() {
            val storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                ?: return null
            val directory = File(storagePath, SCREEN_DIR)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            return directory
        }

    /**
     * Creates an empty file, not a directory, in the screenshots folder when none exists.
     */
    @Throws(IOException::class)
    fun getScreenDir(name: String): File {
        var directory = File(screenDir, name)
        if (!directory.exists()) {
            directory.createNewFile()
        }
        return directory
    }

    /**
     * Uses filesDir/Pictures both when storage is unmounted and when the external call returns
     * null.
     */
    fun getPicturesDir(context: Context): File? {
        var directory: File?
        directory = if (isExternalStorageWritable()) {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } else {
            File(context.filesDir, "Pictures")
        }

        if (directory == null) {
            directory = File(context.filesDir, "Pictures")
        }

        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }

    val picResourceDir: File?
        get() {
            val file = File(CACHE_DIR, IMAGE_DIR)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    val apkDownloadDir: File?
        get() {
            val file = File(CACHE_DIR, APK_DOWNLOAD_DIR)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    val cacheDir: String
        get() {
            var file: File?
            file = if (isExternalStorageWritable()) {
                Global.context!!.externalCacheDir
            } else {
                Global.context!!.cacheDir
            }
            // Covers a mounted state where externalCacheDir still returns null.
            if (file == null) {
                file = Global.context!!.cacheDir
            }
            return file!!.absolutePath
        }

    val filesDir: String
        get() {
            var file: File?
            file = if (isExternalStorageWritable()) {
                // An empty type returns the root of the app's external files directory rather than
                // a subfolder.
                Global.context!!.getExternalFilesDir("")
            } else {
                File(Global.context!!.filesDir, "")
            }
            if (file == null) {
                file = File(Global.context!!.filesDir, "")
            }
            return file.absolutePath
        }

    /**
     * Built from the external storage root, so it never switches to internal storage when storage
     * is unmounted.
     */
    val downloadsDir: String
        get() = Environment.getExternalStorageDirectory().absolutePath + File.separator +
                "Android/data/com.lantetia.lormera/downloads"

    fun rootDirectory(): String = Environment.getExternalStorageDirectory().absolutePath + File.separator

    // 礼物资源文件目录
    val giftResourceDir: File?
        get() {
            val file = File(CACHE_DIR, LOTTIE_DIR)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    /**
     * Same layout as getAudioFile, but under SVGA_DIR, which is the same lottie folder that
     * giftResourceDir returns.
     */
    fun getGiftFile(fileName: String?): File {
        var parent = File(SVGA_DIR, fileName)
        if (!parent.exists()) {
            parent.mkdirs()
        }
        parent = File(parent, fileName)
        return parent
    }

    val imageDir: File?
        get() {
            val storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                ?: return null
            val directory = File(storagePath, IMAGE_DIR)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            return directory
        }
}
