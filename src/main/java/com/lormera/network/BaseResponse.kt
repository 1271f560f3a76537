/*
 * Response envelope holding an error number, message and typed payload.
 */
package com.lormera.network

open class BaseResponse<T>(
    var errno: Int = 0,
    var errmsg: String = "",
    var data: T
)
