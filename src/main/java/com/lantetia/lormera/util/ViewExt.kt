/*
 * Holds small view helpers: click listeners that drop rapid repeats, hiding the soft keyboard, and
 * dp/px conversions and screen sizes. The conversions and sizes read Global.context's display
 * metrics, and each throws if Global.context is null.
 */
package com.lantetia.lormera.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lantetia.lormera.Global

/**
 * Shared by every listener that setOnclickNoRepeat installs, so a click on one view also holds
 * back clicks on all the others for the interval.
 */
private var lastClickTime = 0L

/**
 * One click listener for several views that ignores a click within interval ms of the last one.
 */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    views.forEach {
        it?.setOnClickListener { view ->
            val now = System.currentTimeMillis()
            // With a 500 ms interval, a click 300 ms after the last accepted one is dropped and
            // leaves lastClickTime unchanged, while a click at 500 ms runs.
            if (now - lastClickTime >= interval) {
                lastClickTime = now
                onClick(view)
            }
        }
    }
}

fun setOnclickNoRepeatTime(delayTime: Long, vararg views: View?, onClick: (View) -> Unit) =
    setOnclickNoRepeat(*views, interval = delayTime, onClick = onClick)

/** Hides the soft keyboard from the view's window. */
fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun View.hideKeyboard() = hideKeyboard(this)

/**
 * Adding 0.5 before truncating rounds positive values to the nearest pixel; for example, 10 dp at
 * density 2.75 is 27.5 + 0.5, giving 28 px.
 */
fun dp2px(dp: Float): Int = (dp * Global.context!!.resources.displayMetrics.density + 0.5f).toInt()

fun Float.dp2px(): Float = dp2pxFloat(this)

/**
 * Left unrounded, for sizes that must stay fractional.
 */
fun dp2pxFloat(dp: Float): Float = dp * Global.context!!.resources.displayMetrics.density

@JvmName("dp2pxFloatOf")
fun Float.dp2pxFloat(): Float = dp2pxFloat(this)

fun getScreenWidth(): Int = Global.context!!.resources.displayMetrics.widthPixels

fun getScreenHeight(): Int = Global.context!!.resources.displayMetrics.heightPixels

val screenHeight: Int
    @JvmName("screenHeight") get() = getScreenHeight()

/**
 * Rounds the same way as dp2px; for example, 28 px at density 2.75 is about 10.18 + 0.5, giving 10
 * dp.
 */
fun px2dp(px: Float): Int = (px / Global.context!!.resources.displayMetrics.density + 0.5f).toInt()
