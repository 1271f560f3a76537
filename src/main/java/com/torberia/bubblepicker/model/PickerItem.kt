package com.torberia.bubblepicker.model

import android.graphics.Typeface
import android.graphics.drawable.Drawable

/** One bubble: its title and looks, and the caller's own data it stands for. */
data class PickerItem(
    var title: String? = null,
    var color: Int? = null,
    var gradient: BubbleGradient? = null,
    var typeface: Typeface = Typeface.DEFAULT,
    var textColor: Int? = null,
    var backgroundImage: Drawable? = null,
    var isSelected: Boolean = false,
    var customData: Any? = null
)
