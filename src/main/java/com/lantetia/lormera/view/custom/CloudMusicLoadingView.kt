/*
 * Draws three white bars; each redraw moves the animation one step and schedules the next redraw
 * about 100 ms later.
 */
package com.lantetia.lormera.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Loading bars that rise and fall while the view runs; stop() holds them still.
 */
class CloudMusicLoadingView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var running = true
    private var phase = 0

    fun stop() {
        running = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Splits the width into seven slots, with the bars filling slots 1, 3 and 5.
        val bar = width / 7f
        for (i in 0 until 3) {
            // Heights go in tenths, from 0 to 0.9 of the view, and each bar is 3 steps ahead of
            // the last. For example, at phase 4 the bars stand at 0.4, 0.7 and 0. When stopped,
            // each bar stands at half height.
            val level = if (running) ((phase + i * 3) % 10) / 10f else 0.5f
            val top = height * (1 - level)
            canvas.drawRect(bar * (1 + i * 2), top, bar * (2 + i * 2), height.toFloat(), paint)
        }
        // Once stopped, no further redraw is queued.
        if (running) {
            phase++
            postInvalidateDelayed(100)
        }
    }
}
