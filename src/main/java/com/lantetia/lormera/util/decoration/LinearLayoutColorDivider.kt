/*
 * Reads the divider's sizes and colour from resources once, at construction. getItemOffsets
 * reserves the divider's thickness after each child, and onDraw paints a rectangle in that gap for
 * each child now attached. Orientation is checked on every call, so a changed layout manager is
 * followed.
 */
package com.lantetia.lormera.util.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider dividerHeightRes thick in colorRes after each item of a linear list (below it in a
 * vertical list, to its right in a horizontal one), inset at both ends by dividerPaddingRes (0:
 * none).
 */
class LinearLayoutColorDivider(context: Context, colorRes: Int, dividerHeightRes: Int, dividerPaddingRes: Int) :
    RecyclerView.ItemDecoration() {
    private val size = context.resources.getDimensionPixelSize(dividerHeightRes)
    /**
     * A resource id of 0 means no inset and is never looked up.
     */
    private val padding = if (dividerPaddingRes == 0) 0 else context.resources.getDimensionPixelSize(dividerPaddingRes)
    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    /**
     * Any layout manager that is not a LinearLayoutManager counts as vertical.
     */
    private fun RecyclerView.isHorizontal() = (layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The space goes on the right or bottom of every item, the last one included.
        if (parent.isHorizontal()) outRect.set(0, 0, size, 0) else outRect.set(0, 0, 0, size)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Runs only over the children now attached, so items off screen are not drawn.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.isHorizontal()) {
                canvas.drawRect(child.right.toFloat(), (child.top + padding).toFloat(), (child.right + size).toFloat(), (child.bottom - padding).toFloat(), paint)
            } else {
                // For example, a child spanning x 0 to 400 with bottom 120, size 2 and padding 16
                // gets a bar from x 16 to 384 and y 120 to 122.
                canvas.drawRect((child.left + padding).toFloat(), child.bottom.toFloat(), (child.right - padding).toFloat(), (child.bottom + size).toFloat(), paint)
            }
        }
    }
}
