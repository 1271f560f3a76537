/*
 * Holds an id with sound name, name and play count, blank by default.
 */
package com.lantetia.lormera.model.response

data class SoaringResponse(
        var id: String,
        var sound_name: String = "",
        var name: String = "",
        var play_count: String = ""
)
