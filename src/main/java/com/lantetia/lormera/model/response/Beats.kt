/*
 * Carries one beat record as read-only values; fields typed Any accept any value unchecked, so
 * callers must cast them before use.
 */
package com.lantetia.lormera.model.response

/**
 * Generated equals and hashCode use every constructor value, including the Any fields, whose own
 * equals decides matches.
 */
data class Beats(
    val author: String,
    val beats_time: Int,
    val bpm: Int,
    val collect: Any,
    val create_at: Long,
    val create_user: Long,
    val create_user_str: String,
    val file_path: String,
    val head_img: String,
    val head_img_l: String,
    val head_img_m: Any,
    val id: Long,
    val id_str: String,
    val in_user: Any,
    val label: Any,
    val sole: Int,
    val sort: Any,
    val state: Int,
    val style1: Long,
    val style1_name: Any,
    val style1_str: String,
    val style2: Long,
    val style2_name: Any,
    val style2_str: String,
    val title: String,
    val top: Int
)
