package com.lantetia.lormera.model.response

/**
 * 父级 歌词响应
 */
data class LyricsParentResponse(
    val lyric: List<LyricsResponse>,
    val title: String,
)
