/*
 * Ends a take: asks the recorder to finish and passes the callback through, then cancels the
 * countdown coroutine and the note view's countdown.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.audio.callback.FinishCallback
import com.lantetia.lormera.audio.record.AudioRecordUtil

private fun RecordingRoomFragment.recordCompleteStep(finishCallback: FinishCallback?) {
    AudioRecordUtil.getInstance().finishRecording(finishCallback)
    countDownCoroutines?.cancel()
    mDatabind.notesChange.cancelCountDown()
}
