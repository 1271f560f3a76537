/*
 * Pages a list the way BaseListFragment does, but keeps the loaded items itself in mList and
 * updates the adapter with notify calls. loadData records whether the coming response replaces or
 * extends the list. requestData, supplied by the subclass, must answer through onDataSuccess. That
 * method clears on refresh, closes the refresh and load-more indicators, and judges from the page
 * size whether more pages exist. It then appends the page, removes duplicates on API 24 and above,
 * and reports the inserted range. The notify calls only match the screen if the adapter from
 * getBaseQuickAdapter displays mList.
 */
package com.lantetia.lormera.view.base

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lormera.network.BaseViewModel
import com.lantetia.lormera.R
import com.lantetia.lormera.util.loadMore
import com.lantetia.lormera.util.refresh
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.stream.Collectors

abstract class BaseTwoListFragment<VM : BaseViewModel<*>, DB : ViewDataBinding, M> : BaseVmDbFragment<VM, DB>() {
    var mPage = 1
    protected var hasMore: Boolean = true
    var isLoading = false
    /**
     * Set in loadData and read in onDataSuccess; it is true when the pending response comes from a
     * refresh.
     */
    protected var isClearList = false
    lateinit var recyclerView: RecyclerView
    var mList: MutableList<M> = ArrayList()
    lateinit var mBaseQuickAdapter: BaseQuickAdapter<*, *>
    var swipeRefresh: SmartRefreshLayout? = null

    override fun layoutId(): Int {
        return R.layout.fragment_list_common
    }


    override fun initView(savedInstanceState: Bundle?) {
        recyclerView = mDatabind.root.findViewById(R.id.recyclerView)
        swipeRefresh = mDatabind.root.findViewById(R.id.swipeRefresh)

        swipeRefresh?.let {
            it.setReboundDuration(50)
            it.refresh { loadData(getMore = false) }.loadMore {
                // hasMore comes from the last onDataSuccess and starts true, so the first
                // load-more always sends a request.
                if (hasMore) {
                    loadData(getMore = true)
                } else {
                    swipeRefresh?.finishLoadMoreWithNoMoreData()
                }
            }
        }

        recyclerView.apply {
            layoutManager = this@BaseTwoListFragment.getLayoutManager()
            mBaseQuickAdapter = getBaseQuickAdapter()
            adapter = mBaseQuickAdapter

            getHeaderView()?.let { mBaseQuickAdapter.setHeaderView(it) }
            getEmptyView()?.let { mBaseQuickAdapter.setEmptyView(it) }
            getFooterView()?.let { mBaseQuickAdapter.setFooterView(it) }
        }
    }

    protected open fun loadData(getMore: Boolean) {
        if (isLoading) return //防止重复加载
        isLoading = true
        // Stored because the response arrives later and must know whether to replace the list or
        // append to it.
        isClearList = !getMore

        if (getMore) {
            mPage++
        } else {
            mPage = 1
        }
        requestData(getMore)
    }

    protected abstract fun requestData(getMore: Boolean)

    protected open fun onDataSuccess(newData: List<M>?) {
        isLoading = false
        if (isClearList) {
            mList.clear()
            // Notifying right after clearing lets the adapter drop the old rows before the insert
            // range below is counted from an empty list.
            mBaseQuickAdapter.notifyDataSetChanged()
        }
        swipeRefresh?.finishRefresh()
        swipeRefresh?.finishLoadMore()
        // A null page or one under 10 items ends paging. For example, 10 items leave hasMore true,
        // 7 make it false.
        hasMore = hasMore(newData)
        if (newData != null && newData.isNotEmpty()) {
            // This is the size before appending, so it is the list index of the first new item.
            val position = mList.size
            mList.addAll(newData)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // distinct keeps the first occurrence by equals of M, so items already loaded stay
                // in place and repeated new ones are dropped. For example, with 20 loaded and 10
                // new of which 3 repeat, the list becomes 27 and itemCount is 7.
                val list = mList.stream().distinct().collect(Collectors.toList())
                mList.clear()
                mList.addAll(list)
                val itemCount = mList.size - position
                // Header rows come before the data in adapter positions. With one header and
                // position 20, the insert starts at 21.
                mBaseQuickAdapter.notifyItemRangeInserted(position + mBaseQuickAdapter.headerLayoutCount, itemCount)
            } else {
                // Below API 24 nothing is removed, so the whole new page counts as inserted.
                mBaseQuickAdapter.notifyItemRangeInserted(position + mBaseQuickAdapter.headerLayoutCount, newData.size)
            }
        } else {
            // A null or empty page also marks load-more as finished with no more data, even after
            // a refresh.
            swipeRefresh?.finishLoadMoreWithNoMoreData()
        }
    }

    // 判断是否还有更多数据
    private fun hasMore(newData: List<M>?): Boolean {
        if (newData == null) return false
        return newData.size >= 10
    }


    //==========================一堆getXXXAdapter方法

    protected abstract fun getLayoutManager(): RecyclerView.LayoutManager

    protected abstract fun getBaseQuickAdapter(): BaseQuickAdapter<*, *>

    protected open fun getHeaderView(): View? {
        return null
    }

    protected open fun getEmptyView(): View? {
        return null
    }

    protected open fun getFooterView(): View? {
        return null
    }

}
