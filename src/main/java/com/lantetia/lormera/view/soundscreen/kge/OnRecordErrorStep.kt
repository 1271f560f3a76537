/*
 * Handles a recording error by restarting the take through reRecordingAgain.
 */
package com.lantetia.lormera.view.soundscreen.kge

private fun RecordingRoomFragment.onRecordErrorStep() {
    reRecordingAgain()
}
