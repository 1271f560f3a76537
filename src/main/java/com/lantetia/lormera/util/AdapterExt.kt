/*
 * Kotlin extensions that wire SmartRefreshLayout refresh and load-more callbacks, feed one page of
 * results into a BaseQuickAdapter, and build RecyclerView layout managers. A caller registers
 * refresh and loadMore actions that fetch a page, then passes each response with its page number
 * to loadListSuccess, which ends the layout's loading state and updates the adapter.
 */
package com.lantetia.lormera.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

//=======================SmartRefreshLayout=============================================
fun SmartRefreshLayout.refresh(refreshAction: () -> Unit = {}): SmartRefreshLayout =
    this@refresh.apply {
        // Both helpers return the same layout, so refresh { } and loadMore { } can be chained; the
        // listener's layout argument is ignored and the default action does nothing.
        setOnRefreshListener {
            refreshAction()
        }
    }

fun SmartRefreshLayout.loadMore(loadMoreAction: () -> Unit = {}): SmartRefreshLayout =
    this@loadMore.apply {
        setOnLoadMoreListener {
            loadMoreAction()
        }
    }


//=======================BaseQuickAdapter=============================================

fun <T> BaseQuickAdapter<T, *>.loadListSuccess(
    baseResponse: List<*>,
    smartRefreshLayout: SmartRefreshLayout?,
    page: Int
) {
    // Both spinners are stopped, whichever one triggered this page.
    smartRefreshLayout?.finishRefresh()
    smartRefreshLayout?.finishLoadMore()
    @Suppress("UNCHECKED_CAST")
    val list = baseResponse as MutableList<T>
    // Page 1 replaces the list and re-enables load-more; any other page number appends.
    if (page == 1) {
        data.clear()
        setList(list)
        smartRefreshLayout?.setNoMoreData(false)
    } else {
        addData(list)
        recyclerView.invalidateItemDecorations()
    }
    // A page of fewer than 10 items is taken as the last: 7 results mark no more data, while 10 or
    // more leave load-more available.
    if (list.size >= 10) {
        smartRefreshLayout?.finishLoadMore()
    } else {
        smartRefreshLayout?.finishLoadMoreWithNoMoreData()
        smartRefreshLayout?.setNoMoreData(true)
    }
}


//=======================LayoutManager=============================================
//垂直LayoutManager
fun vertical(context: Context): RecyclerView.LayoutManager =
    LinearLayoutManager(context)

//水平LayoutManager
fun horizontal(context: Context): RecyclerView.LayoutManager =
    LinearLayoutManager(context).apply {
        orientation = RecyclerView.HORIZONTAL
    }

//网格LayoutManager
fun grid(context: Context, count: Int): RecyclerView.LayoutManager =
    GridLayoutManager(context, count)

/**
 * JvmName gives these Context extensions distinct names from Java, apart from the top-level
 * functions of the same name.
 */
@JvmName("verticalOf")
fun Context.vertical(): RecyclerView.LayoutManager = vertical(this)

@JvmName("horizontalOf")
fun Context.horizontal(): RecyclerView.LayoutManager = horizontal(this)

@JvmName("gridOf")
fun Context.grid(count: Int): RecyclerView.LayoutManager = grid(this, count)
