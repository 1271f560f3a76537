/*
 * Uses the same layout and binding as SoaringListFragment, but with a TodayStarAdapter. It starts
 * the first load after view setup, and requestData passes ten SoaringResponse items to
 * onDataSuccess.
 */
package com.lantetia.lormera.view.listscreen

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentSoaringListBinding
import com.lantetia.lormera.model.response.SoaringResponse
import com.lantetia.lormera.util.vertical
import com.lantetia.lormera.view.base.BaseListFragment
import com.lantetia.lormera.viewmodel.LoginViewModel

class TodayStarFragment : BaseListFragment<LoginViewModel, FragmentSoaringListBinding>() {

    /**
     * Null until getBaseQuickAdapter runs; after that it holds the adapter that call created.
     */
    private var mTodayStarAdapter: TodayStarAdapter? = null
    override fun layoutId(): Int = R.layout.fragment_soaring_list
    override fun lazyLoadData() {

    }
    companion object {
        fun newInstance(): TodayStarFragment {
            // An empty Bundle is attached, so arguments is non-null but carries no keys.
            val args = Bundle()
            val fragment = TodayStarFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        // Returns null when no context is attached; otherwise vertical() runs with the context as
        // receiver.
        return context?.run { vertical() }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*,*> {
        // Each call makes a new adapter over an empty list and replaces the stored one, so the !!
        // below always sees the value just assigned.
        mTodayStarAdapter = TodayStarAdapter(arrayListOf())
        return mTodayStarAdapter!!
    }

    override fun initView(savedInstanceState: Bundle?) {
        // super.initView runs before loadData(false), so the base setup is done before the first
        // load.
        super.initView(savedInstanceState)
        loadData(false)
    }

    override fun requestData(getMore: Boolean) {
        val mList = arrayListOf<SoaringResponse>()
        for (i in 0..9) {
            // i + 1 shifts the strings by one from SoaringListFragment's, so the ten items run
            // from "1" to "10".
            mList.add(SoaringResponse((i + 1).toString()))
        }
     onDataSuccess(mList)
    }

    override fun createObserver() {

    }

}
