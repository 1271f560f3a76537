/*
 * Finishes a recording by building and storing the work off the main thread, then either opens the
 * sound console with it or reports a service error in the generate dialog.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.os.Bundle
import com.lantetia.lormera.R
import com.lantetia.lormera.model.enum_.ShowHintEnum
import com.lantetia.lormera.model.response.Arrangement
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecordFinisher(private val fragment: RecordingRoomFragment, private val arrangement: Arrangement, private val recordGenerateDialogFragment: RecordGenerateDialogFragment) {
    suspend fun run() {
        // runCatching turns any exception from WorkCreator into a failure instead of a crash,
        // including the one a missing save request causes.
        val result = kotlin.runCatching {
            withContext(Dispatchers.IO) {
                WorkCreator(fragment, arrangement).create()
            }
        }
        with(result.onSuccess {
            val bundle = Bundle().apply {
                putString("recordPath", fragment.mRecordPath)
                putParcelable("kinStyleResponse", fragment.mKinStyleResponse)
                putParcelable("work", it)
            }
            nav(fragment).navigateAction(R.id.action_to_sound_console_fragment, bundle)
            // The status goes back to RECORDING only after navigation, and the dialog closes
            // without needing saved state.
            fragment.mEnumRecordStatus = EnumRecordStatus.RECORDING.value
            recordGenerateDialogFragment.dismissAllowingStateLoss()
        }) {
            // A failure shows the dialog's synthesis-failed hint instead of navigating.
            onFailure { recordGenerateDialogFragment.showHint(ShowHintEnum.SERVICE_ERROR) }
        }
    }
}
