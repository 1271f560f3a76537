package com.lantetia.lormera.util

import android.graphics.Bitmap
import android.os.Environment
import com.lantetia.lormera.Global
import java.io.File
import java.io.FileOutputStream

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
}
