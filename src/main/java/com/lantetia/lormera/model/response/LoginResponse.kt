/*
 * Login payload in which user and token default to null and the numeric fields default to zero.
 */
package com.lantetia.lormera.model.response

data class LoginResponse(
    var user: CommUser? = null,
    var newUser: Int = 0, // 是否新用户
    var token: String? = null, // 用户的 Token
    var validate: Long = 0
)
