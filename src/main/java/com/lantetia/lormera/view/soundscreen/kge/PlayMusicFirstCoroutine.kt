/*
 * Starts playback through the shared MediaPlayerUtil instance from a suspend extension on the
 * fragment.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.audio.record.MediaPlayerUtil

/**
 * 开启协程播放背景音乐
 */
private suspend fun VirtualEnvironmentFragment.playMusicFirstCoroutine() {
    MediaPlayerUtil.getInstance().startPlay()
}
