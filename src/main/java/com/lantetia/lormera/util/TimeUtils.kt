package com.lantetia.lormera.util

import android.media.MediaMetadataRetriever
import com.lantetia.lormera.Global
import com.lantetia.lormera.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** The current time in the given pattern, e.g. "yyyy-MM-dd". */
    fun getNowTimeString(pattern: String = "yyyy-MM-dd HH:mm:ss"): String = millis2String(System.currentTimeMillis(), pattern)

    /**
     * A new SimpleDateFormat on each call, as the class is not thread-safe; the device locale and
     * time zone apply.
     */
    fun millis2String(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    fun date2String(date: Date, pattern: String): String = millis2String(date.time, pattern)

    /** The day each month's second sign starts on; the sign before it began the month before. */
    private val zodiacStartDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
    private val zodiacs = intArrayOf(R.string.capricorn, R.string.aquarius, R.string.pisces, R.string.aries,
        R.string.taurus, R.string.gemini, R.string.cancer, R.string.leo, R.string.virgo, R.string.libra,
        R.string.scorpio, R.string.sagittarius)

    /** The star sign of the date, by its localized name. */
    fun getZodiac(date: Date): String {
        val calendar = Calendar.getInstance().apply { time = date }
        val month = calendar[Calendar.MONTH]
        // Before the start day the sign is the one at index month, otherwise the next. E.g. 25
        // March: month 2, 25 >= 21, so index 3, aries.
        val sign = if (calendar[Calendar.DAY_OF_MONTH] < zodiacStartDays[month]) month else (month + 1) % 12
        return Global.context!!.getString(zodiacs[sign])
    }

    /** The audio file's length in ms; 0 when it can't be read. */
    fun getAudioFileVoiceTime(path: String?): Long = runCatching {
        MediaMetadataRetriever().run {
            setDataSource(path)
            // A missing duration reads as 0; one that is not a number throws and also gives 0.
            val duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            release()
            duration
        }
    }.getOrDefault(0L)
}
