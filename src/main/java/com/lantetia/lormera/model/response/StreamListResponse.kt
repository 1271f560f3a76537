/*
 * Holds a page of ProductionInfo results with pn and ps, and result may be null.
 */
package com.lantetia.lormera.model.response

data class StreamListResponse(
        val pn: Int,
        val ps: Int,
        var result: List<ProductionInfo>?
)
