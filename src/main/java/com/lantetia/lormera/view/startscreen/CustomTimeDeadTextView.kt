/*
 * A TextView that works as a resend-code countdown. While a CountDownTimer runs, it is disabled
 * and shows the remaining whole seconds. When the timer finishes, it is enabled again, shows the
 * send-verification-code text, and calls an optional one-shot callback. A countdown starts through
 * startTimeDead, and detaching the view cancels it.
 */
package com.lantetia.lormera.view.startscreen

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView
import com.lantetia.lormera.R

class CustomTimeDeadTextView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    TextView(mContext, attrs, defStyleAttr) {

    private inner class TimeDeadLine(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            isClickable = false
            isEnabled = false
            // Integer division drops the fraction, so 59,400 ms left shows "59s".
            text = "${millisUntilFinished.div(1000)}s"
        }

        override fun onFinish() {
            isClickable = true
            isEnabled = true
            text = mContext.getString(R.string.send_verification_code)
            callback?.done()
            // The callback fires at most once per setCallback call and must be set again before
            // the next countdown.
            callback = null
        }
    }


    fun startTimeDead(timeDead: Int) {
        // Converts seconds to milliseconds with a one-second tick, for example 30 to 30,000.
        timer = TimeDeadLine((timeDead * 1000).toLong(), 1000L).start()
    }

    fun startTimeDead() {
        // The default countdown is sixty seconds.
        timer = TimeDeadLine(60 * 1000L, 1000L).start()
    }

    // The running countdown, cancelled when the view leaves its window so it fires on no gone screen.
    private var timer: CountDownTimer? = null
    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    private var callback: Callback? = null
    interface Callback {
        fun done()
    }
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }
}
