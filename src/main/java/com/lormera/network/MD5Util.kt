package com.lormera.network

import java.security.MessageDigest

/**
 * Results are 32 hex characters: two per digest byte, negative bytes included.
 */
object MD5Util {
    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    fun getMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
