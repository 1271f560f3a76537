package com.lantetia.lormera.view.custom.discretescrollview

/**
 * The direction a [DiscreteScrollView] lays its items out and scrolls in.
 */
enum class DSVOrientation {
    /**
     * The only direction; the layout manager is always horizontal.
     */
    HORIZONTAL
}
