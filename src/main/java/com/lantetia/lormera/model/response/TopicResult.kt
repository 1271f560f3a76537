/*
 * Immutable record of one topic, compared by value across all eighteen fields.
 */
package com.lantetia.lormera.model.response

data class TopicResult(
    val id: Long,
    val title: String,
    val state: Int,
    val essence: Int,
    val create_user: Long,
    val create_at: Long,
    val head_img: String,
    val type: Int,
    val orders: Int,
    val en_share: Any,
    val big_head_img: Any,
    val color: Any,
    val topic_introduce: Any,
    val act_introduce: Any,
    val act_detail: Any,
    val show: Any,
    val id_str: String,
    val create_user_str: String
)
