/*
 * Groups header entries into two separate lists, m and w.
 */
package com.lantetia.lormera.model.response

data class HeaderResponse(
    val m: List<HeaderInfo>,
    val w: List<HeaderInfo>
)
