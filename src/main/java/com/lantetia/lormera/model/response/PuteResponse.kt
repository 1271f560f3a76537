/*
 * Wraps an error code and message around an optional Arrangement payload.
 */
package com.lantetia.lormera.model.response

data class PuteResponse(
        var errno: Int,
        var errmsg: String = "",
        var data: Arrangement? = null,
)
