/*
 * Cancels the console fragment's timer, then stops its playback.
 */
package com.lantetia.lormera.view.soundscreen.kge

internal class CancelTimerAndStopAction(private val fragment: SoundConsoleFragment) {
    fun invokeSuspend() {
        fragment.cancelTimer()
        fragment.stopPlay()
    }
}
