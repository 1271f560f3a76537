/*
 * A mutable rectangle of float edges, refilled through set and used for hit-testing points.
 */
package com.lantetia.lormera.view.soundscreen.kge

data class SliderRect(var left: Float = 0F, var top: Float = 0F, var right: Float = 0F,
    var bottom: Float = 0F) {

    fun set(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    /**
     * Right and bottom edges are excluded, and an empty or inverted rectangle contains nothing;
     * with left 0 and right 10, x = 10 lies outside.
     */
    fun contains(x: Float, y: Float): Boolean {
        return left < right && top < bottom && x >= left && x < right && y >= top && y < bottom
    }


}
