/*
 * Holds one lyric record; fields typed Any or nullable must be checked or cast before use.
 */
package com.lantetia.lormera.model.response

/**
 * Only in_user, select and bpm can change after construction; in_user defaults to null and select
 * to false, so both may be omitted.
 */
data class LyricResult(
    val author: String?,
    val content: String,
    val create_at: Long,
    val create_user: Long,
    val create_user_str: String,
    val device: Any,
    val id: Long,
    val id_str: String,
    var in_user: List<InUser>? = null,
    val label: String?,
    val labelList: Any?,
    val lyric_style: Long?,
    val lyric_style_name: String,
    val lyric_style_str: String?,
    val nums: Int,
    val orders: Any,
    val sort: Any,
    val state: Int,
    val title: String?,
    val top: Int?,
    val type: Int,
    val use_cnt: Any,
    var select: Boolean = false,
    val arranger: Any?,
    val composer: Any?,
    val music_production: Any?,
    val orders2: Int,
    val rhyme_state: Int,
    val use_type: Int,
    val word_author: Any?,
    var bpm:Int?,
)
