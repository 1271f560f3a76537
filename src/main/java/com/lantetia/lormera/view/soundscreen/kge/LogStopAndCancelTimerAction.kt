/*
 * Logs a warning, then cancels the fragment's timer and stops playback, in that order.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.util.LogUtil

internal class LogStopAndCancelTimerAction(private val fragment: SoundConsoleFragment) {
    fun invokeSuspend() {
        LogUtil.w("拖拽=====我stop了")
        fragment.cancelTimer()
        fragment.stopPlay()
    }
}
