/*
 * Drives the seek bar and start-time label while audio plays, counting down timeCount milliseconds
 * in 100 ms ticks.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.os.CountDownTimer

class SoundSeekCountDownTimer(
    private val timeCount: Long,
    private val fragment: SoundConsoleFragment
    ) : CountDownTimer(timeCount, 100) {
    override fun onTick(millisUntilFinished: Long) {
        // Elapsed milliseconds: with timeCount 5000 and 3800 left, progress is 1200.
        val playProgress = (timeCount - millisUntilFinished).toInt()
        fragment.mDatabind.includeSeek.playSeekbar.progress = playProgress
        // The label changes only once a full second has elapsed, so it updates at 1200 but not at
        // 900.
        if ((playProgress / 1000) > 0) {
            fragment.mDatabind.includeSeek.tvStartTime.text =
                fragment.getTime(
                    playProgress
                )
        }
    }

    override fun onFinish() {
        fragment.mDatabind.includeSeek.tvStartTime.text =
            fragment.getTime(
                timeCount.toInt()
            )
    }


}
