/*
 * Builds one TextView per adapter item in a wrapping, centred flex layout, keeping the views in
 * item order so that view i always shows item i. Selection lives in each PickerItem's isSelected:
 * a tap flips it, and both paint and selectedItems read it.
 */
package com.torberia.bubblepicker.rendering

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.torberia.bubblepicker.BubblePickerListener
import com.torberia.bubblepicker.adapter.BubblePickerAdapter
import com.torberia.bubblepicker.model.BubbleGradient
import com.torberia.bubblepicker.model.PickerItem

/**
 * Shows the adapter's items as round bubbles; a tap selects or deselects one and tells the
 * listener. Selected bubbles are filled (the item's image once loaded, else its gradient or
 * colour), the others only outlined.
 */
class BubblePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlexboxLayout(context, attrs) {

    var listener: BubblePickerListener? = null

    /** 1 to 100: how large the bubbles are drawn. */
    var bubbleSize = 50
        set(value) {
            // An out-of-range size is clamped, then every existing bubble gets new params, so the
            // change shows without setting the adapter again.
            field = value.coerceIn(1, 100)
            for (index in 0 until childCount) getChildAt(index).layoutParams = bubbleParams()
        }

    var adapter: BubblePickerAdapter? = null
        set(value) {
            field = value
            removeAllViews()
            // Items are read once here, and later changes inside the adapter show only when it is
            // set again; a null adapter leaves no bubbles.
            items = value?.let { adapter -> (0 until adapter.getTotalCount()).map { adapter.getItem(it) } } ?: emptyList()
            items.forEach { addView(bubble(it), bubbleParams()) }
        }

    private var items: List<PickerItem> = emptyList()

    /**
     * Reads the items' own flags, so items already marked selected when the adapter was set count
     * too.
     */
    val selectedItems: List<PickerItem?>
        get() = items.filter { it.isSelected }

    init {
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.CENTER
    }

    fun onResume() {
        // Child i is item i's bubble because the adapter setter removes all views and then adds
        // them in item order.
        items.forEachIndexed { index, item -> paint(getChildAt(index) as TextView, item) }
    }

    fun onPause() {
    }

    private fun bubble(item: PickerItem) = TextView(context).apply {
        text = item.title
        gravity = Gravity.CENTER
        typeface = item.typeface
        item.textColor?.let { setTextColor(it) }
        paint(this, item)
        setOnClickListener {
            // Flips the flag on the caller's PickerItem itself and repaints before telling the
            // listener, so the listener sees the new state.
            item.isSelected = !item.isSelected
            paint(this, item)
            if (item.isSelected) listener?.onBubbleSelected(item) else listener?.onBubbleDeselected(item)
        }
    }

    private fun paint(view: TextView, item: PickerItem) {
        // The colour for both outline and fill: the item's colour, else its gradient's start, else
        // a fixed default.
        val color = item.color ?: item.gradient?.startColor ?: 0xFF00E4ED.toInt()
        // Selected bubbles get the background image if there is one, else a gradient or solid
        // oval; unselected ones get a 2 dp oval outline.
        view.background = if (item.isSelected) item.backgroundImage ?: fill(item.gradient, color) else GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(dp(2f), color)
        }
    }

    /**
     * A missing gradient end falls back to color, so an item without a gradient gets a solid oval;
     * any direction but VERTICAL runs left to right.
     */
    private fun fill(gradient: BubbleGradient?, color: Int): Drawable = GradientDrawable(
        if (gradient?.direction == BubbleGradient.VERTICAL) GradientDrawable.Orientation.TOP_BOTTOM else GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(gradient?.startColor ?: color, gradient?.endColor ?: color)
    ).apply { shape = GradientDrawable.OVAL }

    /**
     * Each side is 40 dp plus bubbleSize: the default 50 gives 90 dp squares, and the range is 41
     * to 140 dp, each with 6 dp margins.
     */
    private fun bubbleParams() = LayoutParams(dp(40f + bubbleSize), dp(40f + bubbleSize)).apply {
        setMargins(dp(6f), dp(6f), dp(6f), dp(6f))
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
