/*
 * Shows a lyric in a selectable lyric view and lets the user pick lines to sing. It then writes
 * the lyric, the selected line range, the BPM and the title into a SaveKgInfoRequest stored
 * through MMKVUtil under the user id, and navigates to the recording room. The recording screen is
 * expected to read the selection back from that stored request, since the navigation bundle
 * carries only the full lyric. The arguments must supply "content", "idStr", "title" and "bpm"
 * before initView runs.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentSelectLyricSnippetsBinding
import com.lantetia.lormera.model.request.SaveKgInfoRequest
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.RecordViewModel

class SelectLyricSnippetsFragment : BaseVmDbFragment<RecordViewModel, FragmentSelectLyricSnippetsBinding>()
{

    /**
     * Filled from the "content" and "idStr" arguments; the click handler force-unwraps them, so a
     * missing key throws there.
     */
    private var mLyricsContent: String? = null
    private var mLyricsIdStr: String? = null
    private var mTitle: String? = ""

    /**
     * Bundle.getInt yields 0 when "bpm" is absent, so 0 is then saved as the BPM.
     */
    private var mBpm: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            mLyricsContent = it.getString("content")
            mLyricsIdStr = it.getString("idStr")
            mTitle = it.getString("title")
            mBpm = it.getInt("bpm")
        } ?: return
        mDatabind.includeToolbar.toolbar.initClose(getString(R.string.select_lyrics_part),
            R.drawable.ic_left_back_white, ContextCompat.getColor(mActivity, R.color.color_ffffff)) {
            nav().navigateUp()
        }
        setOnclickNoRepeat(mDatabind.ivReadySing) {
            if (it.id == R.id.iv_ready_sing) {
                // Joins the selected lines with newlines and drops the trailing one, so "a" and
                // "b" give "a\nb\n" and then "a\nb". An empty selection stays "".
                val content = mDatabind.lrcView.selectLrcList.joinToString("") { entry -> entry.text + "\n" }.substringBeforeLast("\n")
                val position = mDatabind.lrcView.selectLrcListPosition
                // An empty selection saves the whole lyric with no start or end line, yet still
                // passes cutOut 2.
                if (TextUtils.isEmpty(content)) {
                    // Loads this user's stored request or starts a new one, so fields not set here
                    // keep their stored values.
                    val mSaveKgInfoRequest = MMKVUtil.getSaveKgInfoRequest(MMKVUtil.getUserId().toString()) ?: SaveKgInfoRequest()
                    mSaveKgInfoRequest.lyricsContent = mLyricsContent!!
                    mSaveKgInfoRequest.lyricId = mLyricsIdStr!!
                    mSaveKgInfoRequest.bpm = mBpm.toLong()
                    mSaveKgInfoRequest.lyricsName = mTitle
                    MMKVUtil.saveKgInfoRequest(mSaveKgInfoRequest)
                    nav().navigateAction(R.id.action_to_recording_room_fragment, Bundle().apply {
                        putString("content", mLyricsContent)
                        putInt("cutOut", 2)
                    })
                } else {
                    val mSaveKgInfoRequest = MMKVUtil.getSaveKgInfoRequest(MMKVUtil.getUserId().toString()) ?: SaveKgInfoRequest()
                    mSaveKgInfoRequest.lyricsContent = content
                    mSaveKgInfoRequest.lyricId = mLyricsIdStr!!
                    // The line range is the first and last selected positions, so [3, 4, 5] stores
                    // 3 and 5. With no positions, the stored range is left as it was.
                    if(position.isNotEmpty()) {
                        mSaveKgInfoRequest.start_line = position.first()
                        mSaveKgInfoRequest.end_line = position.last()
                    }
                    mSaveKgInfoRequest.bpm = mBpm.toLong()
                    mSaveKgInfoRequest.lyricsName = mTitle
                    MMKVUtil.saveKgInfoRequest(mSaveKgInfoRequest)
                    nav().navigateAction(R.id.action_to_recording_room_fragment, Bundle().apply {
                        // Passes the full original lyric, not the selection; the selection travels
                        // only through the saved request.
                        putString("content", mLyricsContent)
                        putInt("cutOut", 2)
                    })
                }
            }
        }
        mDatabind.lrcView.loadLrc(mLyricsContent)
    }

    override fun createObserver() {
        // Each emission overwrites the content, id and title in the stored request and navigates
        // without cutOut. This fragment makes no request for this data itself.
        mViewModel.mLyricResultData.observe(this) {
            val mSaveKgInfoRequest = MMKVUtil.getSaveKgInfoRequest(MMKVUtil.getUserId().toString()) ?: SaveKgInfoRequest()
            mSaveKgInfoRequest.lyricsContent = it.content
            mSaveKgInfoRequest.lyricId = it.id_str
            mSaveKgInfoRequest.lyricsName = it.title
            MMKVUtil.saveKgInfoRequest(mSaveKgInfoRequest)
            nav().navigateAction(R.id.action_to_recording_room_fragment, Bundle().apply {
                // Passes the argument lyric, not the emitted content.
                putString("content", mLyricsContent)
            })
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(R.id.include_toolbar)
            .statusBarDarkFont(false)
            .init()
    }

    override fun layoutId() = R.layout.fragment_select_lyric_snippets

    override fun lazyLoadData() {
    }



}
