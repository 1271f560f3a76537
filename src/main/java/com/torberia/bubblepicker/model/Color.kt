/*
 * Exposes an ARGB int's channels as floats by dividing each 0–255 component by 256, so 255 gives
 * about 0.996.
 */
package com.torberia.bubblepicker.model

data class Color(var color: Int) {
    val red: Float get() = android.graphics.Color.red(color) / 256f
    val green: Float get() = android.graphics.Color.green(color) / 256f
    val blue: Float get() = android.graphics.Color.blue(color) / 256f
    val alpha: Float get() = android.graphics.Color.alpha(color) / 256f
}
