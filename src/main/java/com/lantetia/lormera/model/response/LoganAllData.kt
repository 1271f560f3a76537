/*
 * Response envelope with an error code, a message and an optional LoganResponse payload.
 */
package com.lantetia.lormera.model.response

data class LoganAllData(
    val errno: Int,
    val errmsg: String,
    var data: LoganResponse? = null
)
