package com.lantetia.lormera.view.custom.discretescrollview.transform

import android.view.View

/**
 * Transforms an item view according to its position relative to the current scroll position.
 */
interface DiscreteScrollItemTransformer {
    /**
     * Called with the item view and a float offset from the current scroll position.
     */
    fun transformItem(item: View, position: Float)
}
