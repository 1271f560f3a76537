/*
 * Starts capturing audio into the fragment's mRecordPath through the shared AudioRecordUtil
 * instance.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.audio.record.AudioRecordUtil

internal class RecordPreparer(private val fragment: RecordingRoomFragment) {
    fun run() {
        AudioRecordUtil.getInstance()
            .recordFile(fragment.mRecordPath)
    }
}
