/*
 * Delegates to the console fragment to initialise its audio track.
 */
package com.lantetia.lormera.view.soundscreen.kge

internal class InitAudioTrackAction(private val fragment: SoundConsoleFragment) {
    fun invokeSuspend() {
        fragment.initAudioTrack()
    }
}
