/*
 * Counts down the audio duration in 100 ms ticks, moving the fragment's seek bar and elapsed-time
 * label as playback advances. When the countdown ends, it sets the label to the full duration.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.os.CountDownTimer

import com.lantetia.lormera.databinding.FragmentVirtualEnvironmentBinding

/**
 * 定义播放进度条的计时器
 * @param timeCount 传入的音频时长
 */
class VirtualEnvironmentCountTimer(
    private val timeCount: Long, private val fragment: VirtualEnvironmentFragment
) : CountDownTimer(timeCount, 100) {

    /**
     * Elapsed time is total minus remaining: for example, 5000 ms total with 3200 ms left gives a
     * progress of 1800.
     */
    override fun onTick(millisUntilFinished: Long) {
        // 获取已经持续的播放时长
        val howLongHasBeenPlayed = timeCount - millisUntilFinished
        // 设置拖动条的进度
        val asInt = howLongHasBeenPlayed.toInt()
        (fragment.mDatabind as FragmentVirtualEnvironmentBinding).includeSeek.playSeekbar.progress =
            asInt
        // Integer division skips the label update during the first second: 999 ms gives 0, so the
        // text is left unchanged.
        if (asInt / 1000 > 0)
        // 设置进度条的左边时间
            (fragment.mDatabind as FragmentVirtualEnvironmentBinding).includeSeek.tvStartTime.text =
                fragment.getTime(asInt)
    }

    /**
     * Uses timeCount rather than the last tick's value, because ticks can stop short of the full
     * duration.
     */
    override fun onFinish() {
        // 计时结束，把时间置为最后的时间
        (fragment.mDatabind as FragmentVirtualEnvironmentBinding).includeSeek.tvStartTime.text =
            fragment.getTime(timeCount.toInt())
    }
}
