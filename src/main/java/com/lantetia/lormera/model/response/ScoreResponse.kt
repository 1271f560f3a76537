/*
 * A plain response holder in which makeScore and isShow are Int flags rather than Booleans.
 */
package com.lantetia.lormera.model.response

data class ScoreResponse(
    val animType: Int,
    val bpm: Int,
    val link: String,
    val makeScore: Int, //是否可以打分
    val taskId: Long,
    val isShow: Int // 是否展示评分
)
