package com.lantetia.lormera.view.custom.discretescrollview.transform

import android.view.View
import kotlin.math.abs
import kotlin.math.min

/**
 * Shrinks an item as it moves away from the centre, down to minScale one item away.
 */
class ScaleTransformer private constructor(private val minScale: Float) : DiscreteScrollItemTransformer {

    override fun transformItem(item: View, position: Float) {
        // Example: minScale 0.8 at position 0.5 gives 0.9; one item width or more away the scale
        // stays at minScale.
        val scale = 1f - (1f - minScale) * min(1f, abs(position))
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        /**
         * The scale one item away when setMinScale is not called.
         */
        private var minScale = 0.8f

        fun setMinScale(scale: Float): Builder {
            minScale = scale
            return this
        }

        fun build(): ScaleTransformer = ScaleTransformer(minScale)
    }
}
