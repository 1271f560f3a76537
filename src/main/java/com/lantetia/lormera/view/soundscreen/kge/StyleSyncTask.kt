/*
 * Picks the fragment's current style on first entry, or restores it from a saved request, then
 * binds it on the main thread.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.text.TextUtils
import android.util.Log
import com.lantetia.lormera.model.request.SaveKgInfoRequest
import com.lantetia.lormera.model.response.KinStyleAllInfo
import com.lantetia.lormera.model.response.KinStyleResponse
import com.lantetia.lormera.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StyleSyncTask(
    private val fragment: RecordingRoomFragment,
    private val info: KinStyleAllInfo,
    private val response: KinStyleResponse
) {
    /**
     * Any exception inside runCatching, such as null or empty styles, is caught here and only
     * skips the binding step.
     */
    suspend fun run() {
        val result = kotlin.runCatching {
            with(fragment) {
                // With no saved request, one is built from this response's bpm and code and saved
                // through MMKVUtil, so later visits take the else branch.
                if (mSaveKgInfoRequest == null) {
                    mKinStyleResponse = info.styles!![0]
                    mSaveKgInfoRequest = SaveKgInfoRequest()
                    mSaveKgInfoRequest!!.bpm = response.bpm.toLong()
                    mSaveKgInfoRequest!!.code = response.code
                    mKinStyleResponse = response
                    MMKVUtil.saveKgInfoRequest(mSaveKgInfoRequest!!)
                    Log.d("recoding", "我是第一个mKinStyleResponse=${mKinStyleResponse}")
                } else {
                    // Saved lyrics and a positive bpm override the fragment's values; a bpm of
                    // zero or less keeps the current mBpm.
                    if (!TextUtils.isEmpty(mSaveKgInfoRequest!!.lyricsContent)) {
                        mLyricsContent = mSaveKgInfoRequest!!.lyricsContent
                    }
                    if (mSaveKgInfoRequest!!.bpm > 0) {
                        mBpm = mSaveKgInfoRequest!!.bpm
                    }
                    // An empty saved code looks up the Folk style instead.
                    mKinStyleResponse = if (TextUtils.isEmpty(mSaveKgInfoRequest?.code)) {
                        mViewModel.getOneKinStyles("Folk")
                    } else {
                        mViewModel.getOneKinStyles(mSaveKgInfoRequest!!.code)
                    }
                    // The styles reach the database in the background, so a code not there yet is
                    // taken from this response's styles, and only an unknown one falls back to the first
                    if (mKinStyleResponse == null) {
                        mKinStyleResponse = info.styles!!.find { it.code == mSaveKgInfoRequest!!.code } ?: info.styles!![0]
                    }
                    Log.d("recoding", "我是第二个mKinStyleResponse=${mKinStyleResponse}")
                }
                mKinStyleResponse
            }
        }
        // The binding runs only on success, and it switches to Dispatchers.Main because it writes
        // views.
        if (result.isSuccess) {
            withContext(Dispatchers.Main) {
                StyleBinder(fragment).run()
            }
        }
    }
}
