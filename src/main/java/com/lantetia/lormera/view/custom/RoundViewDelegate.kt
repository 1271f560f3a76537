package com.lantetia.lormera.view.custom

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Draws a Round* view's background: a rounded rectangle in backgroundColor with an optional
 * stroke. Each setter redraws at once.
 */
class RoundViewDelegate(private val view: View) {
    private var backgroundColor = 0
    private var cornerRadius = 0
    private var strokeWidth = 0
    private var strokeColor = 0

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
        update()
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
        update()
    }

    fun setStrokeWidth(width: Int) {
        strokeWidth = width
        update()
    }

    private fun update() {
        view.background = GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadius = this@RoundViewDelegate.cornerRadius.toFloat()
            setStroke(strokeWidth, strokeColor)
        }
    }
}
