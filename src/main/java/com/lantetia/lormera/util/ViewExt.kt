package com.lantetia.lormera.util

import android.view.View
import com.lantetia.lormera.Global

private var lastClickTime = 0L

/**
 * One click listener for several views that ignores a click within interval ms of the last one.
 */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    views.forEach {
        it?.setOnClickListener { view ->
            val now = System.currentTimeMillis()
            if (now - lastClickTime >= interval) {
                lastClickTime = now
                onClick(view)
            }
        }
    }
}

fun dp2px(dp: Float): Int = (dp * Global.context!!.resources.displayMetrics.density + 0.5f).toInt()

fun getScreenWidth(): Int = Global.context!!.resources.displayMetrics.widthPixels
