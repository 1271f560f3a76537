/*
 * Delegates entirely to initMidi, adding no steps of its own.
 */
package com.lantetia.lormera.view.soundscreen.kge

fun VirtualEnvironmentFragment.playMusicFirstAsyncMidi() {
    initMidi()
}
