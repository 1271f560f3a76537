package com.lantetia.lormera.model.response

/**
 * 子集 歌词响应
 */
data class LyricsResponse(
    val p: String,
    val t: Int,
)
