package com.lantetia.lormera.model.response

// 歌词数据
data class Lyric(
    val author: Any,
    val content: String,
    val create_at: Long,
    val create_user: Long,
    val create_user_str: String,
    val device: Any,
    val id: Long,
    val id_str: String,
    val in_user: Any,
    val label: Any,
    val lyric_style: Long,
    val lyric_style_name: Any,
    val lyric_style_str: String,
    val nums: Int,
    val state: Int,
    val title: String,
    val top: Int,
    val type: Int
)
