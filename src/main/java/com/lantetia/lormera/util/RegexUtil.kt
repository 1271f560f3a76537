package com.lantetia.lormera.util

/**
 * Checks on what a user types.
 */
object RegexUtil {
    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    fun isEarlyMobile(mobile: String?): Boolean = mobile != null && Regex("1[3-9]\\d{9}").matches(mobile)
}
