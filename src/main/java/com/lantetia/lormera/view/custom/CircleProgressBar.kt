/*
 * Each setter stores its value and invalidates; onDraw then draws an arc whose sweep is the
 * progress share of a full turn.
 */
package com.lantetia.lormera.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top as progress goes from 0 to maxProgress.
 */
class CircleProgressBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var maxProgress = 100L
    private var progress = 0L
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 6 dp thick at any screen density.
        strokeWidth = 6 * resources.displayMetrics.density
        color = Color.parseColor("#12D0D7")
    }
    private val oval = RectF()

    fun setMaxProgress(max: Long) {
        maxProgress = max
        invalidate()
    }

    fun setProgress(value: Long) {
        progress = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke straddles its path, so the oval is inset by half the stroke to keep the ring
        // inside the view.
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        // Progress is clamped into 0..maxProgress, and a zero or negative maximum draws nothing.
        // For example, 25 of 100 sweeps 90 degrees, from the top (-90) round to the right.
        val sweep = if (maxProgress > 0) 360f * progress.coerceIn(0, maxProgress) / maxProgress else 0f
        canvas.drawArc(oval, -90f, sweep, false, paint)
    }
}
