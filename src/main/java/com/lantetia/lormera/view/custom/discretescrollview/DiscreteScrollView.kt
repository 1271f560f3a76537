/*
 * A RecyclerView on a horizontal LinearLayoutManager whose snap helper settles an item in the
 * centre. One scroll listener drives everything. On each scroll it passes every child's offset
 * from the centre, in item widths, to the transformer. It tells the state listeners how far the
 * current item has moved and toward which neighbour. When scrolling stops, it reads the snapped
 * view to report the scroll end and to update currentItem. scrollToPosition sets currentItem
 * directly and reports the change after a post.
 */
package com.lantetia.lormera.view.custom.discretescrollview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.lantetia.lormera.view.custom.discretescrollview.transform.DiscreteScrollItemTransformer

/**
 * A horizontal list that settles with one item in the centre: it reports the centred item, the
 * start, progress and end of each scroll, and lets a transformer shape the items by their
 * distance from the centre.
 */
class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface ScrollListener<T : ViewHolder> {
        fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: T?, newCurrent: T?)
    }

    interface ScrollStateChangeListener<T : ViewHolder> {
        fun onScrollStart(currentItemHolder: T, adapterPosition: Int)
        fun onScrollEnd(currentItemHolder: T, adapterPosition: Int)
        fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: T?, newCurrent: T?)
    }

    interface OnItemChangedListener<T : ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    private val layout = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Either a PagerSnapHelper or a LinearSnapHelper, swapped by setSlideOnFling. centredPosition
     * reads the snapped view from it.
     */
    private var snapHelper: SnapHelper = PagerSnapHelper()
    private val scrollStateListeners = mutableListOf<ScrollStateChangeListener<ViewHolder>>()
    private val itemChangedListeners = mutableListOf<OnItemChangedListener<ViewHolder>>()
    private var transformer: DiscreteScrollItemTransformer? = null
    /**
     * This stays NO_POSITION until scrollToPosition or the first settle. Until then onScrolled
     * reports no progress.
     */
    private var currentItem = NO_POSITION

    init {
        layoutManager = layout
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // If the current item has no laid-out holder, dragging starts without telling the
                // start listeners.
                val holder = getViewHolder(currentItem)
                if (newState == SCROLL_STATE_DRAGGING && holder != null) {
                    scrollStateListeners.forEach { it.onScrollStart(holder, currentItem) }
                } else if (newState == SCROLL_STATE_IDLE) {
                    val centred = centredPosition()
                    // If the snapped item has no holder, both the end and the change reports are
                    // skipped for this settle.
                    val centredHolder = getViewHolder(centred) ?: return
                    scrollStateListeners.forEach { it.onScrollEnd(centredHolder, centred) }
                    if (centred != currentItem) {
                        currentItem = centred
                        itemChangedListeners.forEach { it.onCurrentItemChanged(centredHolder, centred) }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                transformItems()
                // dx is 0 for scrolls with no horizontal movement, so nothing is reported for
                // them.
                if (dx == 0 || currentItem == NO_POSITION) return
                val current = getViewHolder(currentItem) ?: return
                // The target is guessed from the direction only: dx > 0 means the next item,
                // otherwise the previous one. Its holder may be null at the list's ends.
                val next = currentItem + if (dx > 0) 1 else -1
                val position = offsetFromCentre(current.itemView)
                scrollStateListeners.forEach { it.onScroll(position, currentItem, next, current, getViewHolder(next)) }
            }
        })
    }

    fun setOrientation(orientation: DSVOrientation) {
        layout.orientation = LinearLayoutManager.HORIZONTAL
    }

    fun setItemTransformer(transformer: DiscreteScrollItemTransformer) {
        this.transformer = transformer
    }

    /** With slideOnFling a fling may pass several items; without, it moves one. */
    fun setSlideOnFling(slideOnFling: Boolean) {
        // A RecyclerView takes one fling listener at a time, so the old helper is detached before
        // the new one attaches.
        snapHelper.attachToRecyclerView(null)
        snapHelper = if (slideOnFling) LinearSnapHelper() else PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)
    }

    /** Settling takes the snap helper's own time, whatever is asked. */
    fun setItemTransitionTimeMillis(millis: Int) {
    }

    fun setOffscreenItems(items: Int) {
        setItemViewCacheSize(items)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewHolder> addOnItemChangedListener(listener: OnItemChangedListener<T>) {
        itemChangedListeners += listener as OnItemChangedListener<ViewHolder>
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewHolder> addScrollStateChangeListener(listener: ScrollStateChangeListener<T>) {
        scrollStateListeners += listener as ScrollStateChangeListener<ViewHolder>
    }

    fun getViewHolder(position: Int): ViewHolder? = findViewHolderForAdapterPosition(position)

    /**
     * Moves to the item at once; the item-changed listeners hear of it once it is laid out.
     */
    override fun scrollToPosition(position: Int) {
        // The offset centres the item using the first child's width as the item width. With a
        // width of 1080 and a child of 600, the offset is 240. With no child, the offset is 540,
        // which puts the item's left edge at the centre.
        layout.scrollToPositionWithOffset(position, (width - (getChildAt(0)?.width ?: 0)) / 2)
        currentItem = position
        // Posting lets the layout run first, so transformers and listeners see the moved views.
        // The holder can still be null.
        post {
            transformItems()
            itemChangedListeners.forEach { it.onCurrentItemChanged(getViewHolder(position), position) }
        }
    }

    private fun centredPosition(): Int {
        // With no snap view, for example in an empty list, the current item is kept.
        val view = snapHelper.findSnapView(layout) ?: return currentItem
        return getChildAdapterPosition(view)
    }

    /** How many item widths the item's centre is from the list's centre. */
    private fun offsetFromCentre(item: android.view.View): Float =
        if (item.width == 0) 0f else ((item.left + item.right) / 2f - width / 2f) / item.width

    private fun transformItems() {
        val transformer = transformer ?: return
        for (i in 0 until childCount) {
            getChildAt(i).let { transformer.transformItem(it, offsetFromCentre(it)) }
        }
    }
}
