/*
 * Counts down timeCount milliseconds in 100 ms ticks and turns each tick into elapsed time for the
 * fragment's progress bar and seconds label. On finish it reports the full duration in whole
 * seconds.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.os.CountDownTimer

import com.lantetia.lormera.databinding.FragmentRecordingRoomBinding

class RecordTimer(private val timeCount: Long, private val fragment: RecordingRoomFragment) : CountDownTimer(timeCount, 100) {
    override fun onFinish() {
        // Integer division truncates, so 60000 ms reports 60 and 59999 would report 59.
        fragment.setRecordTime((this.timeCount / 1000).toInt())
    }

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed time counts up from zero: with timeCount 60000 and 45000 left, elapsed is 15000 ms.
        val elapsed = this.timeCount - millisUntilFinished
        fragment.mDatabind.cpbProgress.setProgress(elapsed)
        val elapsedSeconds = elapsed / 1000
        // During the first second the label is left untouched rather than set to 0.
        if (elapsedSeconds > 0) {
            fragment.setRecordTime(elapsedSeconds.toInt())
        }
    }
}
