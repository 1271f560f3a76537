/*
 * Lists lyric entries vertically under a toolbar, with a floating button that opens the record
 * editing screen. requestData asks the view model to analyse lyrics. The result arrives through
 * mLyricsData, which is observed in createObserver, and each emission's lyric list is handed to
 * the base list through onDataSuccess.
 */
package com.lantetia.lormera.view.soundscreen

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentSoundBinding
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.util.vertical
import com.lantetia.lormera.view.base.BaseListFragment
import com.lantetia.lormera.viewmodel.RecordViewModel

class SoundFragment : BaseListFragment<RecordViewModel, FragmentSoundBinding>() {

    override fun layoutId(): Int = R.layout.fragment_sound


    private var mRecordAdapter: RecordAdapter? = null

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, out BaseViewHolder> {
        this.mRecordAdapter = RecordAdapter(mutableListOf())
        // The same adapter instance is returned to the base list and kept in mRecordAdapter.
        return mRecordAdapter!!
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? = context?.let { vertical(it) }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        with(mDatabind) {
            // Sets the title and a white back icon, and tapping the icon pops this screen off the
            // navigation stack. context!! throws if the fragment is detached at this point.
            this.toolbar.toolbar.initClose(
                getString(R.string.record_room),
                R.drawable.ic_left_white_back, ContextCompat.getColor(context!!, R.color.white)
            ) {
                //返回
                nav().navigateUp()
            }
            // Starts the first load with getMore false.
            loadData(false)
            setOnclickNoRepeat(fab) {
                // Only the fab is registered with setOnclickNoRepeat, so the when has a single
                // branch.
                when (it.id) {
                    R.id.fab -> {
                        nav().navigateAction(R.id.action_to_edit_record_fragment)
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        mViewModel.mLyricsData.observe(this) {
            onDataSuccess(it.lyric)
        }
    }

    override fun requestData(getMore: Boolean) {
        // getMore is ignored, so every call issues the same request with the same fixed arguments.
        mViewModel.analysisLyrics("612263875504640000", "")
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        with(ImmersionBar.with(this)) {
            // Offsets the toolbar below the status bar and lets the layout adjust for the soft
            // keyboard.
            titleBar(R.id.toolbar)
            keyboardEnable(true)
            init()
        }
    }

}
