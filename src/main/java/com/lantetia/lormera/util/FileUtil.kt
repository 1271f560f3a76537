package com.lantetia.lormera.util

import android.graphics.Bitmap
import android.os.Environment
import com.lantetia.lormera.Global
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

object FileUtil {
    /** Saves the bitmap as a PNG in the app's pictures folder; null when it can't be written. */
    fun saveImage(bitmap: Bitmap): File? {
        // This is null when shared storage is not available.
        val dir = Global.context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        // The name comes from the current time in milliseconds, so two saves within the same
        // millisecond write to one file.
        val file = File(dir, "${System.currentTimeMillis()}.png")
        return runCatching {
            dir.mkdirs()
            // PNG is lossless, so the quality argument of 100 is ignored.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file
        }.getOrNull()
    }

    fun getFileByPath(path: String?): File? = if (path.isNullOrEmpty()) null else File(path)

    fun isFileExists(file: File?): Boolean = file != null && file.exists()

    fun isFileExists(path: String?): Boolean = isFileExists(getFileByPath(path))

    /** The files in dir, and those in its subfolders when recursive; null when dir is not a folder. */
    fun listFilesInDir(dir: String, recursive: Boolean): List<File>? {
        val files = File(dir).listFiles() ?: return null
        // A folder is listed before its contents. Unreadable subfolders add nothing.
        return files.flatMap { if (recursive && it.isDirectory) listOf(it) + (listFilesInDir(it.path, true) ?: emptyList()) else listOf(it) }
    }

    /** The file's size as text, e.g. "1.2M" or "356K"; "0B" when there is no such file. */
    fun getFileSize(path: String?): String {
        // length() is 0 for a missing file, so that case also gives "0B".
        val size = if (path == null) 0L else File(path).length()
        return when {
            // For example, 1,258,291 bytes gives "1.2M".
            size >= 1024 * 1024 -> String.format(Locale.US, "%.1fM", size / 1024f / 1024f)
            // Integer division rounds down, so 1,535 bytes shows as "1K".
            size >= 1024 -> "${size / 1024}K"
            else -> "${size}B"
        }
    }
}
