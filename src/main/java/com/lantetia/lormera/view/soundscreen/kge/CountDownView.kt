/*
 * Overlay view that plays a count-in for a tempo. startCount shows the prepare image, then hands
 * countDownCoroutines a per-count callback and a second callback. In the first, values 3, 2, 1 and
 * 0 switch to the three, two, one and go images, and 3 also makes the view visible. The second
 * callback hides the view with GONE.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.lantetia.lormera.R
import com.lantetia.lormera.util.LogUtil
import com.lantetia.lormera.util.countDownCoroutines
import java.util.concurrent.TimeUnit

class CountDownView : LinearLayout {

    /**
     * Set from the same inflated layout in each of the three constructors.
     */
    private var mIvPlayImage: ImageView? = null

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.view_count_down, this)
        mIvPlayImage = findViewById(R.id.iv_play_image)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.view_count_down, this)
        mIvPlayImage = findViewById(R.id.iv_play_image)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.view_count_down, this)
        mIvPlayImage = findViewById(R.id.iv_play_image)
    }

    companion object {
        const val TAG = "CountDownView"
    }

    fun startCount(bmp: Long) {
        LogUtil.w("$TAG startCount ${System.currentTimeMillis()}")
        // One beat in milliseconds is 60000 / bmp, e.g. bmp 120 gives 500. Integer division
        // truncates (bmp 70 gives 857), and a bmp of 0 throws ArithmeticException.
        val time = (TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES) / bmp)
        mIvPlayImage?.setImageResource(R.drawable.icon_prepare)
        // A count of 7 is passed with time as the step. Values outside 0 to 3 match no branch and
        // leave the current image showing.
        countDownCoroutines(7, {
            when (it) {
                0 -> {
                    mIvPlayImage?.setImageResource(R.drawable.icon_let_go)
                }

                1 -> {
                    mIvPlayImage?.setImageResource(R.drawable.icon_let_one)
                }

                2 -> {
                    mIvPlayImage?.setImageResource(R.drawable.icon_let_two)
                }

                3 -> {
                    // Visibility is switched on only here, so the prepare image is seen only if
                    // the view was already visible.
                    visibility = View.VISIBLE
                    mIvPlayImage!!.visibility = View.VISIBLE
                    mIvPlayImage?.setImageResource(R.drawable.icon_let_three)
                }
            }
        },
            {
                visibility = View.GONE
            },
            time
        )
    }
}
