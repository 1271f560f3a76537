/*
 * Reacts to a hint dialog's buttons: confirm navigates back from the console fragment, and both
 * buttons dismiss the dialog.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.R
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.view.dialog.CommonHintDialog

class SoundHintListener(
    private val type : Int,
    private val fragment: SoundConsoleFragment,
    private val commonHintDialog: CommonHintDialog
) : CommonHintDialog.HintListener {
    override fun onSureClick() {
        if (type == 1) {
            // For type 1, if there is no destination to pop back to, it goes to the recording room
            // instead.
            if (!fragment.nav().navigateUp()) {
                fragment.nav().navigateAction(R.id.action_to_recording_room_fragment)
            }
        } else {
            fragment.nav().navigateUp()
        }
        commonHintDialog.dismissAllowingStateLoss()
    }

    override fun onCancelClick() {
        commonHintDialog.dismissAllowingStateLoss()
    }

}
