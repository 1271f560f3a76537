/*
 * Holds a total score with emotion, pitch and rhythm sub-scores as Doubles.
 */
package com.lantetia.lormera.model.response

data class Score(
        val total: Double,
        val emotion: Double,
        val pitch: Double,
        val rhythm: Double
)
