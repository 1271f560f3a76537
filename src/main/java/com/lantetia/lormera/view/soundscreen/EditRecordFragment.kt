/*
 * Post-production editing screen: initView sets up a white back toolbar, asks RecordViewModel for
 * every animation entry and wires the generate button to the release screen. The three tabs
 * (volume, reverberation, balanced) are built only when mAllAnimData emits. The observer then
 * splits that list into reverberation and equalizer groups and hands them to the tab fragments in
 * a ViewPager2 bound to the magic indicator.
 */
package com.lantetia.lormera.view.soundscreen

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentEditRecordBinding
import com.lantetia.lormera.model.response.AnimResponse
import com.lantetia.lormera.util.bindViewPager2
import com.lantetia.lormera.util.init
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.RecordViewModel

class EditRecordFragment: BaseVmDbFragment<RecordViewModel, FragmentEditRecordBinding>() {

    /**
     * Kept index-aligned with mDataList: the title at position i labels the page at position i.
     */
    private val mFragmentList = ArrayList<Fragment>()
    private val mDataList = ArrayList<String>()

    override fun layoutId(): Int = R.layout.fragment_edit_record

    override fun initView(savedInstanceState: Bundle?) {
        // context is null when the fragment is detached, and then the toolbar is left
        // unconfigured.
        context?.let {
            val color = ContextCompat.getColor(it, R.color.color_ffffff)
            mDatabind.toolbar.toolbar.initClose(getString(R.string.post_production), R.drawable.ic_left_white_back, color){
                nav().navigateUp() // 返回
            }
        }
        // The result arrives through mAllAnimData, which is handled in createObserver.
        mViewModel.getAllAnimation()
        setOnclickNoRepeat(mDatabind.tvGenerateWork) {
            when(it.id){
                R.id.tv_generate_work->{
                    nav().navigateAction(R.id.action_to_generate_release_fragment)
                }
            }
        }
    }

    override fun createObserver() {
        mViewModel.mAllAnimData.observe(this) {
            val items = it.item
            // Fixed slicing: indices 3 to 8 (six entries) go to reverberation, and 9 to the end go
            // to the equalizer; indices 0 to 2 are not used. With 12 items, the equalizer gets 9
            // to 11. A list shorter than 9 makes subList throw, and a null item list throws at !!.
            val reverberationItems = items!!.subList(3, 9)
            val equilibriumItems = items.subList(9, items.size)
            // 混响
            val subListReverberation = ArrayList<AnimResponse>()
            // subList returns a view, so it is copied into an ArrayList because newInstance needs
            // an ArrayList for the Parcelable bundle.
            subListReverberation.addAll(reverberationItems)

            // 均衡
            val subListEquilibrium = ArrayList<AnimResponse>()
            subListEquilibrium.addAll(equilibriumItems)

            // Titles and fragments are replaced, so a new view or a second emission adds no tabs.
            mDataList.clear()
            mFragmentList.clear()
            mDataList.add(getString(R.string.volume))
            mDataList.add(getString(R.string.reverberation))
            mDataList.add(getString(R.string.balanced))
            mFragmentList.add(VolumeFragment.newInstance())
            mFragmentList.add(ReverberationFragment.newInstance(subListReverberation))
            mFragmentList.add(EquilibriumFragment.newInstance(subListEquilibrium))
            mDatabind.viewPager.init(this,
                mFragmentList, false)
            mDatabind.magicIndicator.bindViewPager2(mDatabind.viewPager, mDataList, true)
            // The limit equals the tab count (3), so every page stays alive when the user swipes.
            mDatabind.viewPager.offscreenPageLimit = mDataList.size
        }
    }

    /**
     * The immersion bar adds status-bar padding to the toolbar and shifts the layout for the
     * keyboard.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .keyboardEnable(true)
            .init()
    }

    override fun lazyLoadData() {

    }

}
