/*
 * Pushes the chosen style and BPM into the fragment's bindings; it writes views, so StyleSyncTask
 * calls it on the main dispatcher.
 */
package com.lantetia.lormera.view.soundscreen.kge

internal class StyleBinder(private val fragment: RecordingRoomFragment) {
    fun run() {
        with(fragment) {
            mDatabind.kinStyleResponse = mKinStyleResponse!!
            mSaveKgInfoRequest?.code = mKinStyleResponse?.code.toString()
            mStyle = mKinStyleResponse?.code.toString()
            mDatabind.tvBpm.text = mBpm.toString()
        }
    }
}
