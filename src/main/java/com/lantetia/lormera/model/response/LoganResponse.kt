/*
 * Payload with a logan value and its date, empty by default.
 */
package com.lantetia.lormera.model.response

data class LoganResponse(
    val logan: Int,
    var logan_date: String = ""
)
