/*
 * Starts a take: runs startRecord, begins capturing into mRecordPath with recordCallback, then
 * sets the status to RECORD_COMPLETE's value.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.audio.record.AudioRecordUtil

// === RecordingRoomFragment extracted helpers ===
internal fun RecordingRoomFragment.onStartRecordStep() {
    startRecord()
    //开始录制
    AudioRecordUtil.getInstance().beginRecord(
        mRecordPath, recordCallback
    )
    mEnumRecordStatus = EnumRecordStatus.RECORD_COMPLETE.value
}
