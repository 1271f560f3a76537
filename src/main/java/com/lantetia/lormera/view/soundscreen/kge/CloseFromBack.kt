/*
 * Halts the timer and playback, then navigates up to leave the screen.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.util.nav
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VirtualEnvironmentFragment.closeFromBack() {
    // Exceptions are caught; navigation runs only if both calls return.
    runCatching {
        cancelTimer()
        stopPlay()      // 停止播放
    }.onSuccess {
        withContext(Dispatchers.Main) {      // 切换到主线程返回上一页
            nav().navigateUp()
        }
    }
}
