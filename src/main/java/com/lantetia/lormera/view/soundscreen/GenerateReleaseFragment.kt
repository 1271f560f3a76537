/*
 * Works-release screen that lists topics as wrapping chips. initView sets up a back toolbar and
 * starts loading with loadData(false). requestData asks RecordViewModel for the topic list, and
 * the mTopicData observer passes the result to the base list's onDataSuccess, which fills the
 * FlexBoxAdapter.
 */
package com.lantetia.lormera.view.soundscreen

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentGenerateReleaseBinding
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.view.base.BaseListFragment
import com.lantetia.lormera.viewmodel.RecordViewModel

class GenerateReleaseFragment : BaseListFragment<RecordViewModel,FragmentGenerateReleaseBinding>() {

    private var mFlexBoxAdapter : FlexBoxAdapter ?= null

    override fun layoutId(): Int = R.layout.fragment_generate_release

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // context!! throws if the fragment is not attached when its view is set up.
        mDatabind.toolbar.toolbar.initClose(getString(R.string.works_release),R.drawable.ic_left_white_back,ContextCompat.getColor(context!!, R.color.white)){
            nav().navigateUp()
        }
        loadData(false)
    }

    /**
     * The flexbox manager wraps the chips onto new lines instead of scrolling in one direction.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager = FlexboxLayoutManager(context)

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        mFlexBoxAdapter = FlexBoxAdapter(arrayListOf())
        return mFlexBoxAdapter as FlexBoxAdapter
    }
    override fun requestData(getMore: Boolean) {
        // getMore is ignored, so each request fetches the same topic list.
        mViewModel.topicList()
    }

    override fun createObserver() {
        mViewModel.mTopicData.observe(this){
            onDataSuccess(it.result)
        }
    }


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
