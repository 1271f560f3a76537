package com.lantetia.lormera.model.response

/**
 * 歌曲风格类
 */
data class MusicStyleResponse(
    val item: List<MusicTypeInfo>,
)
