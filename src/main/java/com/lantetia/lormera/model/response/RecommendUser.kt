/*
 * Describes one recommended user entry; isSelect defaults to true, so each entry starts out
 * selected.
 */
package com.lantetia.lormera.model.response

data class RecommendUser(
        val create_at: Long,
        val create_user: Long,
        val id: Int,
        val orders: Int,
        val reason: String,
        val type: Int,
        val user: User,
        val user_id: Long,
        var isSelect: Boolean = true //  是否选中
)
