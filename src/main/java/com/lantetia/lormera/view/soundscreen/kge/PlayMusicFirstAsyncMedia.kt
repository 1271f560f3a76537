/*
 * Same as playMusicAsyncMedia: only calls initMediaPlayer, with nothing extra.
 */
package com.lantetia.lormera.view.soundscreen.kge

fun VirtualEnvironmentFragment.playMusicFirstAsyncMedia() {
    initMediaPlayer()
}
