/*
 * Unpacks a zip archive by reading its entries in order from one stream and writing each one under
 * the output folder.
 */
package com.lantetia.lormera.util

import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream

object ZipUtil {
    /** Unpacks the zip file at zipPath into outPath, keeping its folders. */
    fun unZipFolder(zipPath: String, outPath: String) {
        ZipInputStream(FileInputStream(zipPath)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(outPath, entry.name)
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    // Parent folders are made first, because an archive may list a file before its
                    // folder's own entry, or without one.
                    target.parentFile?.mkdirs()
                    // copyTo stops at the end of the current entry, because the stream reports end
                    // of data there.
                    target.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
