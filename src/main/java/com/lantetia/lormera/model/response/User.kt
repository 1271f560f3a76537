/*
 * Models one user's record as a Kotlin data class, so equals, hashCode, toString, copy and the
 * componentN functions are generated from every constructor property.
 */
package com.lantetia.lormera.model.response

/**
 * Every property except constellation must be passed when constructing a User. Constellation is
 * the only var, can be omitted and then starts as null. Fields typed Any accept any value except
 * null.
 */
data class User(
    val area: Any,
    val beBlackUser: Any,
    val beNotSeeUser: Any,
    val birthday: String,
    val blackUser: Any,
    val city: Any,
    var constellation: String? = null,
    val create_at: Long,
    val cy_account: String,
    val cy_no: Int,
    val device: Int,
    val fans: Int,
    val follow: Any,
    val good: Any,
    val heFollow: Any,
    val head_img: String,
    val id: Long,
    val id_str: String,
    val last_accunt_update: Any,
    val mobile: Any,
    val myFollow: Boolean,
    val nick_name: String,
    val notSeeUser: Any,
    val province: Any,
    val recommend: Any,
    val recommend_reason: Any,
    val sex: Int,
    val show_birthday: Boolean,
    val source_type: Any,
    val state: Int,
    val unReadMsg: Any,
    val userWork: Any
)
