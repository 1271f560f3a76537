package com.lantetia.lormera.model.response

/**
 *    desc   : 分类
 */
data class ClassifyResponse(
    val id: Long,
    val name: String,
    val type: Any,
    val state: Any,
    val orders: Any,
    val del: Any,
    val create_user: Any,
    val create_at: Any,
    val create_user_str: Any,
    val id_str: String
)
