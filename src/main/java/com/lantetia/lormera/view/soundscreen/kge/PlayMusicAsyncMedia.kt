/*
 * Delegates entirely to initMediaPlayer, adding no steps of its own.
 */
package com.lantetia.lormera.view.soundscreen.kge

fun VirtualEnvironmentFragment.playMusicAsyncMedia() {
    initMediaPlayer()
}
