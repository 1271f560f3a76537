/*
 * Adapts a scroll-only listener to the full scroll-state listener contract. Only onScroll is
 * forwarded to the wrapped listener with its arguments unchanged, while the start and end
 * callbacks do nothing.
 */
package com.lantetia.lormera.view.custom.discretescrollview.util

import androidx.recyclerview.widget.RecyclerView

import com.lantetia.lormera.view.custom.discretescrollview.DiscreteScrollView

/**
 * Wraps a [DiscreteScrollView.ScrollListener] implementation into a [DiscreteScrollView.ScrollStateChangeListener] form
 * Represent it self as a [DiscreteScrollView.ScrollStateChangeListener]
 */
class ScrollListenerAdapter<T : RecyclerView.ViewHolder>(private val adaptee: DiscreteScrollView.ScrollListener<T>) : DiscreteScrollView.ScrollStateChangeListener<T> {

    override fun onScrollStart(currentItemHolder: T, adapterPosition: Int) {}

    override fun onScrollEnd(currentItemHolder: T, adapterPosition: Int) {}

    override fun onScroll(scrollPosition: Float, currentIndex: Int, newIndex: Int, currentHolder: T?, newCurrentHolder: T?) {
        adaptee.onScroll(scrollPosition, currentIndex, newIndex, currentHolder, newCurrentHolder)
    }

    /**
     * Two adapters are equal when they wrap equal listeners, so a fresh wrapper around the same
     * listener matches an existing one.
     */
    override fun equals(other: Any?): Boolean = if (other is ScrollListenerAdapter<*>) adaptee == other.adaptee else super.equals(other)
}
