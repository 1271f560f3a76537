/*
 * Hosts two home-screen tabs in a ViewPager2 with a linked indicator, and drives navigation in a
 * web page through switchTab. The pager and indicator are bound to two lists, which are then
 * filled with titles and pages in matching index order. A LiveDataBus channel can ask the fragment
 * to hide its loading state. switchTab works only after webview has been set from outside.
 */
package com.lantetia.lormera.view.homescreen

import android.os.Bundle
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentHostBinding
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.bindViewPager2
import com.lantetia.lormera.util.init
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.LoginViewModel

class HostFragment : BaseVmDbFragment<LoginViewModel, FragmentHostBinding>() {
    /**
     * Public and never set here. While it is null, each switchTab branch does nothing.
     */
    var webview: WebView? = null
    /**
     * mFragmentList and mDataList are index-aligned: position 0 pairs the recommend title with the
     * first page, and position 1 pairs the attention title with the second.
     */
    private val mFragmentList = arrayListOf<Fragment>()
    private val mDataList = arrayListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        //初始化viewpager2
        mDatabind.viewPager.init(this, mFragmentList)
        mDatabind.magicIndicator.bindViewPager2(mDatabind.viewPager, mDataList, true)
        mDataList.add(getString(R.string.recommend))
        mDataList.add(getString(R.string.attention))
        mFragmentList.add(RecommendFragment.newInstance())
        mFragmentList.add(RecommendFragment.newInstance())
    }

    override fun createObserver() {
        // The listener is tied to this fragment's lifecycle. Only true calls hintLoading, and
        // false is ignored.
        LiveDataBus.get().with("hintLoadingDialog", Boolean::class.java).observe(this,
            Observer {
                if (it) {
                    hintLoading()
                }
            })
    }

    /**
     * Maps 1 to 5 onto calls in the loaded page. Values 1, 2, 4 and 5 call switchTab with a page
     * path and tab name, for example 2 gives '/pages/top/top','top'. Value 3 calls goRecording,
     * and any other value does nothing. The result is discarded through the null callback.
     */
    fun switchTab(type: Int) {
        when (type) {
            1 -> {
                // 首页
                webview?.evaluateJavascript(
                    "javascript:" + "switchTab('/pages/home/music','home')",
                    null
                )
            }
            2 -> {
                // 排行榜
                webview?.evaluateJavascript(
                    "javascript:" + "switchTab('/pages/top/top','top')",
                    null
                )
            }
            3 -> {
                // 跳转录音
                webview?.evaluateJavascript(
                    "javascript:" + "goRecording()",
                    null
                )
            }
            4 -> {
                // 跳转选调
                webview?.evaluateJavascript(
                    "javascript:" + "switchTab('/pages/selectBeats/selectBeats','selectBeats')",
                    null
                )
            }
            5 -> {
                // 跳转我的
                webview?.evaluateJavascript(
                    "javascript:" + "switchTab('/pages/my/my','my')",
                    null
                )
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_host

    override fun lazyLoadData() {

    }

}
