package com.lantetia.lormera.model.response

/**
 * Payload of draft/add: the server id of the new draft.
 */
data class DraftResponse(
    val id: String
)
