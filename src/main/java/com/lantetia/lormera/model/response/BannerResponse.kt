/*
 * Holds one banner entry; every property is a non-null var, so instances can be changed in place.
 */
package com.lantetia.lormera.model.response

data class BannerResponse(
    var id: Long,
    var img: String,
    var state: Int,
    var jump: String,
    var jump_type: Int,
    var create_user: Long,
    var create_at: Long,
    var orders: Int,
    var type: Int,
    var title: String,
    var create_user_str: String,
    var id_str: String,
)
