package com.lormera.network

import java.security.MessageDigest

/**
 * Results are 128 hex characters: two per byte of the 64-byte digest.
 */
object SHAUtil {
    /** Lower-case hex SHA-512 of the text's UTF-8 bytes. */
    fun SHA512(text: String): String =
        MessageDigest.getInstance("SHA-512").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
