/*
 * A view that draws expanding, fading rings from its centre. While started, the addWave runnable
 * reposts itself every speed ms and appends the current time to waves. onDraw drops times older
 * than duration and draws one circle per remaining time, with radius and alpha taken from the
 * interpolated age. onDraw keeps redrawing about every 16 ms while any wave is left. stop clears
 * the list and the pending runnable, so the rings vanish at once rather than finishing their
 * spread.
 */
package com.lantetia.lormera.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

/**
 * Ripples: while started, a circle leaves initialRadius every speed ms and spreads to maxRadius
 * over duration ms, fading as it goes.
 */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val waves = mutableListOf<Long>()
    private var duration = 2000L
    private var speed = 500
    private var initialRadius = 0f
    private var maxRadius = 0f
    private var interpolator: Interpolator = LinearInterpolator()
    private var running = false
    private var lastWave = 0L

    private val addWave = object : Runnable {
        override fun run() {
            if (!running) return
            val now = System.currentTimeMillis()
            // A wave is added only if speed ms have passed since the last one, even when start
            // runs the runnable early. For example, stop at 1000 with lastWave 900, then start at
            // 1100: 200 < 500, so no wave is added until the next run at 1600.
            if (now - lastWave >= speed) {
                waves += now
                lastWave = now
            }
            invalidate()
            postDelayed(this, speed.toLong())
        }
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setStyle(style: Paint.Style) {
        paint.style = style
    }

    fun setSpeed(speed: Int) {
        this.speed = speed
    }

    fun setStrokeWidth(width: Int) {
        paint.strokeWidth = width.toFloat()
    }

    fun setInitialRadius(radius: Float) {
        initialRadius = radius
    }

    fun setMaxRadius(radius: Float) {
        maxRadius = radius
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    fun start() {
        if (!running) {
            running = true
            addWave.run()
        }
    }

    fun stop() {
        running = false
        waves.clear()
        removeCallbacks(addWave)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val now = System.currentTimeMillis()
        // With duration 2000 and speed 500, about four waves are alive at once.
        waves.removeAll { now - it > duration }
        for (start in waves) {
            // Age over duration gives the raw fraction. With age 500 of 2000 and a linear
            // interpolator, fraction is 0.25, alpha is (0.75 * 255).toInt() = 191, and the radius
            // is a quarter of the way from initialRadius to maxRadius.
            val fraction = interpolator.getInterpolation((now - start).toFloat() / duration)
            paint.alpha = ((1 - fraction) * 255).toInt()
            canvas.drawCircle(width / 2f, height / 2f, initialRadius + (maxRadius - initialRadius) * fraction, paint)
        }
        // This keeps redrawing at roughly 60 frames a second only while rings remain. After the
        // last one is dropped, drawing rests until the runnable's next invalidate.
        if (waves.isNotEmpty()) postInvalidateDelayed(16)
    }
}
