/*
 * A paged list of lyrics for one style, built on BaseListFragment. The style id and useType come
 * from the arguments. Each request passes the base's current page, and the results go to
 * onDataSuccess. Tapping a row's challenge icon writes the lyric into the user's saved
 * SaveKgInfoRequest, then posts true on the "lyricsPage" bus channel for the listening side to act
 * on.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentSelectLyricsBinding
import com.lantetia.lormera.model.request.SaveKgInfoRequest
import com.lantetia.lormera.model.response.LyricResult
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.vertical
import com.lantetia.lormera.view.base.BaseListFragment
import com.lantetia.lormera.viewmodel.RecordViewModel
import com.lormera.network.parseState

/**
 * One tab of the lyric channel: the lyrics of a style (all of them for an empty id), page by page.
 * Choosing one stores it in the saved request, and the channel then leaves for the recording room.
 */
class SelectLyrics2Fragment : BaseListFragment<RecordViewModel, FragmentSelectLyricsBinding>() {

    override fun layoutId() = R.layout.fragment_select_lyrics

    override fun getLayoutManager(): RecyclerView.LayoutManager = vertical(requireContext())

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> = SelectLyricsAdapter(mutableListOf()).apply {
        addChildClickViewIds(R.id.iv_challenge)
        // The click relies on the icon's tag holding that row's LyricResult; any other tag makes
        // the cast throw.
        setOnItemChildClickListener { _, view, _ -> choose(view.tag as LyricResult) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The first page loads as soon as the view is set up; lazyLoadData does nothing.
        loadData(false)
    }

    override fun requestData(getMore: Boolean) {
        // The id and useType must be in the arguments, as newInstance puts them; a missing id
        // throws.
        mViewModel.lyricList(requireArguments().getString("id")!!, requireArguments().getInt("useType"), mPage)
    }

    override fun createObserver() {
        // On failure only isLoading is cleared, so the list stays as it was and more can be
        // requested.
        mViewModel.mLyricListData.observe(this) { state -> state.parseState({ onDataSuccess(it.result) }, { isLoading = false }) }
    }

    override fun lazyLoadData() {
    }

    private fun choose(lyric: LyricResult) {
        // The saved request is kept per user id; without one, a fresh request is filled in.
        val request = MMKVUtil.getSaveKgInfoRequest(MMKVUtil.getUserId().toString()) ?: SaveKgInfoRequest()
        request.lyricsContent = lyric.content
        request.lyricId = lyric.id_str
        request.lyricsName = lyric.title
        // The start and end lines are reset to 0, so a line range kept for a previously chosen
        // lyric does not carry over.
        request.start_line = 0
        request.end_line = 0
        MMKVUtil.saveKgInfoRequest(request)
        LiveDataBus.get().with("lyricsPage").value = true
    }

    companion object {
        fun newInstance(id: String, useType: Int, index: Int) = SelectLyrics2Fragment().apply {
            arguments = Bundle().apply {
                putString("id", id)
                putInt("useType", useType)
                putInt("index", index)
            }
        }
    }
}
