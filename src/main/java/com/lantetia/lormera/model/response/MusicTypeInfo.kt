package com.lantetia.lormera.model.response

/**
 * 每个小类
 */
data class MusicTypeInfo(
    val id: String,
    val name: String,
    val img: String,
    var select: Boolean,
)
