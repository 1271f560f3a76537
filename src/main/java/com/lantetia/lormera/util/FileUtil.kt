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
        val dir = Global.context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        val file = File(dir, "${System.currentTimeMillis()}.png")
        return runCatching {
            dir.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file
        }.getOrNull()
    }

    /** The file's size as text, e.g. "1.2M" or "356K"; "0B" when there is no such file. */
    fun getFileSize(path: String?): String {
        val size = if (path == null) 0L else File(path).length()
        return when {
            size >= 1024 * 1024 -> String.format(Locale.US, "%.1fM", size / 1024f / 1024f)
            size >= 1024 -> "${size / 1024}K"
            else -> "${size}B"
        }
    }
}
