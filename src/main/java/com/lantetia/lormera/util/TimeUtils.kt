package com.lantetia.lormera.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** The current time in the given pattern, e.g. "yyyy-MM-dd". */
    fun getNowTimeString(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
}
