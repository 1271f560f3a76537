/*
 * Pairs a hash string with a link string as read-only properties.
 */
package com.lantetia.lormera.model.response

data class StageCuResponse(val hash: String, val link: String)
