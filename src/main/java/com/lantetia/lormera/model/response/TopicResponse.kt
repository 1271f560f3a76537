/*
 * Immutable holder for one page of TopicResult items, with page counts and next/previous flags.
 */
package com.lantetia.lormera.model.response

data class TopicResponse(
    val pn: Int,
    val ps: Int,
    val result: List<TopicResult>,
    val totalCount: Int,
    val prePage: Int,
    val totalPages: Int,
    val next: Boolean,
    val pre: Boolean,
    val nextPage: Int
)
