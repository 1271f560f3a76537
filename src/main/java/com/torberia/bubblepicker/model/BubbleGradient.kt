/*
 * Holds two gradient colours and a direction, horizontal (0) by default.
 */
package com.torberia.bubblepicker.model

data class BubbleGradient(val startColor: Int, val endColor: Int, val direction: Int = BubbleGradient.HORIZONTAL) {
    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}
