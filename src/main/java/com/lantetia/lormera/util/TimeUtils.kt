package com.lantetia.lormera.util

import android.media.MediaMetadataRetriever
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** The current time in the given pattern, e.g. "yyyy-MM-dd". */
    fun getNowTimeString(pattern: String = "yyyy-MM-dd HH:mm:ss"): String = millis2String(System.currentTimeMillis(), pattern)

    fun millis2String(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** The audio file's length in ms; 0 when it can't be read. */
    fun getAudioFileVoiceTime(path: String?): Long = runCatching {
        MediaMetadataRetriever().run {
            setDataSource(path)
            val duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            release()
            duration
        }
    }.getOrDefault(0L)
}
