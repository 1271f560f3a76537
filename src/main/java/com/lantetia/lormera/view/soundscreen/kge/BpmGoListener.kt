/*
 * Takes the BPM picked in the dialog, then shows and persists it on the fragment's saved request
 * before closing the dialog.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.SoundPoolUtil

private class BpmGoListener(
    private val fragment: RecordingRoomFragment,
    private val chooseBpmDialogFragment: ChooseBpmDialogFragment
) : ChooseBpmDialogFragment.GoListener {
    override fun onGoClick(bpm: Int) {
        fragment.mBpm = bpm.toLong()
        fragment.mDatabind.tvBpm.text = fragment.mBpm.toString()
        fragment.mSaveKgInfoRequest?.bpm = fragment.mBpm
        // Non-null assertion: a null saved request throws here.
        MMKVUtil.saveKgInfoRequest(fragment.mSaveKgInfoRequest!!)
        chooseBpmDialogFragment.dismissAllowingStateLoss()
        SoundPoolUtil.getInstance()
    }
}
