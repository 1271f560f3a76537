package com.lantetia.lormera.model.request

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * One lyric line: its index, its text laid out to the view's width, where its centre was last
 * drawn (heightSize) and its scroll offset, Float.MIN_VALUE until computed.
 */
class LrcEntry(val index: Int, val text: String) : Comparable<LrcEntry> {
    var staticLayout: StaticLayout? = null
    var heightSize = 0f
    var offset = Float.MIN_VALUE

    /**
     * This is 0 until init has built the layout.
     */
    val height: Int get() = staticLayout?.height ?: 0

    /** gravity: 0 centre, 1 left, 2 right. */
    fun init(paint: TextPaint, width: Int, gravity: Int) {
        val align = when (gravity) {
            1 -> Layout.Alignment.ALIGN_NORMAL
            2 -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_CENTER
        }
        // Call init again whenever the width or paint changes. Resetting offset forces the scroll
        // position to be computed again.
        staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setAlignment(align).build()
        offset = Float.MIN_VALUE
    }

    /**
     * Ordering is by index alone, so two entries with the same index compare equal.
     */
    override fun compareTo(other: LrcEntry) = index - other.index
}
