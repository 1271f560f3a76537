/*
 * Hosts a two-page pager with a tab indicator: a soaring-list page and a today-star page, each
 * under its own title string.
 */
package com.lantetia.lormera.view.listscreen

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentListBinding
import com.lantetia.lormera.util.bindViewPager2
import com.lantetia.lormera.util.init
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.LoginViewModel

class ListFragment : BaseVmDbFragment<LoginViewModel, FragmentListBinding>() {

    /**
     * Pages and titles share indexes, so entry i of mFragmentList is the page shown under title i
     * of mDataList.
     */
    private val mFragmentList = arrayListOf<Fragment>()
    private val mDataList = arrayListOf<String>()
    override fun layoutId(): Int = R.layout.fragment_list

    override fun initView(savedInstanceState: Bundle?) {
        // The pager and indicator receive these list objects while they are still empty; the adds
        // below fill those same objects.
        mDatabind.viewPager.init(this, mFragmentList)
        mDatabind.magicIndicator.bindViewPager2(mDatabind.viewPager, mDataList)
        mDataList.add(getString(R.string.soaring_list))
        mDataList.add(getString(R.string.today_star))
        mFragmentList.add(SoaringListFragment.newInstance())
        mFragmentList.add(TodayStarFragment.newInstance())
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {

    }

}
