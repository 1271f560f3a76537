/*
 * Same as playMusicAsyncAudio: only calls initAudioTrack, with nothing extra.
 */
package com.lantetia.lormera.view.soundscreen.kge

fun VirtualEnvironmentFragment.playMusicFirstAsyncAudio() {
    initAudioTrack()
}
