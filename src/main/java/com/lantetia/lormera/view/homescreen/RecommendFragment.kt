/*
 * A pager page that asks HostViewModel for audition data with 1 and two empty strings when it is
 * lazily loaded, and observes mAuditionData for the response.
 */
package com.lantetia.lormera.view.homescreen

import android.os.Bundle

import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentRecommendBinding
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.HostViewModel

class RecommendFragment :
    BaseVmDbFragment<HostViewModel, FragmentRecommendBinding>() {
    override fun lazyLoadData() {
        mViewModel.audition(1, "", "")
    }

    override fun createObserver() {
        mViewModel.mAuditionData.observe(this) { response ->
            response.result
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun layoutId(): Int = R.layout.fragment_recommend

    //创建一个静态方法，用于创建实例
    companion object {
        /**
         * Gives each instance an empty Bundle, so arguments is never null but holds no values.
         */
        fun newInstance(): RecommendFragment {
            val args = Bundle()
            val fragment =
                RecommendFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
