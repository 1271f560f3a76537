/*
 * Shows one RecyclerView inside a SmartRefreshLayout from a shared list layout and drives paged
 * loading through it. Pull-to-refresh and load-more both go through loadData, which sets the page
 * number and then calls the subclass's requestData. The subclass must report each received page
 * through onDataSuccess, which clears the loading flag and hands the list, the refresh layout and
 * the page to loadListSuccess. initView must run before any load, because it sets up recyclerView
 * and mBaseQuickAdapter.
 */
package com.lantetia.lormera.view.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lormera.network.BaseViewModel
import com.lantetia.lormera.R
import com.lantetia.lormera.util.loadListSuccess
import com.lantetia.lormera.util.loadMore
import com.lantetia.lormera.util.refresh
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseListFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {
    /**
     * Counted from 1. It is reset to 1 on refresh and raised before each load-more, so it already
     * holds the requested page when requestData runs. For example, after pages 1 and 2 a load-more
     * sets it to 3.
     */
    var mPage = 1
    protected var hasMore: Boolean = true
    var isLoading = false

    lateinit var recyclerView: RecyclerView

    lateinit var mBaseQuickAdapter: BaseQuickAdapter<*, *>
    var swipeRefresh: SmartRefreshLayout? = null

    override fun layoutId(): Int {
        return R.layout.fragment_list_common
    }


    override fun initView(savedInstanceState: Bundle?) {
        // A layout returned by an overriding layoutId must contain a view with id recyclerView, or
        // this non-null assignment fails. swipeRefresh may be absent, since it is nullable.
        recyclerView = mDatabind.root.findViewById(R.id.recyclerView)
        swipeRefresh = mDatabind.root.findViewById(R.id.swipeRefresh)

        swipeRefresh?.run {
            setReboundDuration(50)
            // Here load-more does not check hasMore; every pull asks for the next page.
            refresh { loadData(getMore = false) }.loadMore { loadData(getMore = true) }
        }


        recyclerView.apply {
            layoutManager = this@BaseListFragment.getLayoutManager()
            // The adapter is created once per initView and stored, so onDataSuccess and the
            // header, empty and footer calls all use this same instance.
            mBaseQuickAdapter = getBaseQuickAdapter()
            adapter = mBaseQuickAdapter

            // Each extra view is added only when a subclass overrides its getter to return
            // non-null.
            getHeaderView()?.let { mBaseQuickAdapter.setHeaderView(it) }
            getEmptyView()?.let { mBaseQuickAdapter.setEmptyView(it) }
            getFooterView()?.let { mBaseQuickAdapter.setFooterView(it) }
        }
    }

    protected open fun loadData(getMore: Boolean) {
        // isLoading is cleared in onDataSuccess, or by a subclass when its request fails; any
        // refresh or load-more is dropped until then.
        if (isLoading) return //防止重复加载
        isLoading = true

        // The page changes before the request is sent, so requestData reads the new value from
        // mPage rather than taking it as an argument.
        if (getMore) {
            mPage++
        } else {
            mPage = 1
        }
        requestData(getMore)
    }

    protected abstract fun requestData(getMore: Boolean)

    protected open fun onDataSuccess(baseResponse: List<*>){
        isLoading = false
        // isLoading is cleared before the list is handed on, so the next refresh or load-more is
        // accepted again.
        mBaseQuickAdapter.loadListSuccess(baseResponse, swipeRefresh, mPage)
    }


    // 判断是否还有更多数据
    private fun List<*>.hasMore(): Boolean {
        return size >= 10
    }


    //==========================一堆getXXXAdapter方法

    protected abstract fun getLayoutManager(): RecyclerView.LayoutManager?

    protected abstract fun getBaseQuickAdapter(): BaseQuickAdapter<*, *>

    protected open  fun getHeaderView(): View?{
        return null
    }

    protected open  fun getEmptyView(): View?{
        return null
    }

    protected open  fun getFooterView(): View?{
        return null
    }

}
