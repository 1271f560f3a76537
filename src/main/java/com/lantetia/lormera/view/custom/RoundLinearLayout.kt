package com.lantetia.lormera.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout whose rounded background is set through [delegate].
 */
class RoundLinearLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val delegate = RoundViewDelegate(this)
}
