/*
 * Forwards the recorder's finish callback to the fragment's finishRecordStep.
 */
package com.lantetia.lormera.view.soundscreen.kge

import androidx.lifecycle.lifecycleScope

import com.lantetia.lormera.audio.callback.FinishCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FinishRecordListener(
    private val fragment: RecordingRoomFragment
) : FinishCallback {
    override fun onFinish() {
        // Runs on the main dispatcher within the fragment's lifecycle scope, so the step is
        // cancelled if that scope is.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.finishRecordStep()
        }
    }
}
