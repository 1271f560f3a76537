/*
 * Same as closeFromBack, but also clears mMidiSynthesizer before navigating up.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.util.nav
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VirtualEnvironmentFragment.closeFromView() {
    runCatching {
        cancelTimer()
        stopPlay()       // 停止播放
        // This is cleared inside runCatching, so a failure in either earlier call leaves it set.
        mMidiSynthesizer = null
    }.onSuccess {
        withContext(Dispatchers.Main) {      // 切换到主线程返回上一页
            nav().navigateUp()
        }
    }
}
