/*
 * Delegates entirely to initAudioTrack, adding no steps of its own.
 */
package com.lantetia.lormera.view.soundscreen.kge

fun VirtualEnvironmentFragment.playMusicAsyncAudio() {
    initAudioTrack()
}
