package com.lantetia.lormera.model.response

// 歌词分页列表数据
data class LyricListResponse(
    val pn: Int,
    val ps: Int,
    val result: List<LyricResult>,
    val totalCount: Int,
    val prePage: Int,
    val totalPages: Int,
    val next: Boolean,
    val pre: Boolean,
    val nextPage: Int
)
