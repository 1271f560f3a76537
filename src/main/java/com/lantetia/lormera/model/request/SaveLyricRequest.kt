/*
 * Pairs lyric content with a use type as plain request data.
 */
package com.lantetia.lormera.model.request

data class SaveLyricRequest(
    var use_type: Int,
    var content: String,
)
