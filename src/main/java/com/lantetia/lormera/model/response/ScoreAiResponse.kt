/*
 * Bundles an Info, a Score breakdown and a level string.
 */
package com.lantetia.lormera.model.response

data class ScoreAiResponse(
    val info: Info,
    val score: Score,
    val level: String
)
