/*
 * One page of RecommendUser results, with pn, ps, totals, and next and previous page flags and
 * numbers.
 */
package com.lantetia.lormera.model.response

data class RecommendUserResponse(
        val next: Boolean,
        val nextPage: Int,
        val pn: Int,
        val pre: Boolean,
        val prePage: Int,
        val ps: Int,
        val result: List<RecommendUser>,
        val totalCount: Int,
        val totalPages: Int
)
