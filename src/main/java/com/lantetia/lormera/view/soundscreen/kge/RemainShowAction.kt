/*
 * Dismisses a one-time hint by saving a shown flag and hiding the hint image.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.view.View

import com.lantetia.lormera.util.MMKVUtil

private class RemainShowAction(
    private val type: Int,
    private val fragment: RecordingRoomFragment
) : () -> Unit {
    override fun invoke() {
        // Types 1, 2 and 3 map to recordingHint, auditionHint and finishHint. Other values save
        // nothing but still hide the image.
        when (type) {
            1 -> MMKVUtil.setBoolean("recordingHint", true)
            2 -> MMKVUtil.setBoolean("auditionHint", true)
            3 -> MMKVUtil.setBoolean("finishHint", true)
        }
        // hide the hint image
        fragment.mDatabind.ivClickRecord.visibility = View.GONE
    }
}
