// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, not served): asks for the
// next page when a row near the end is bound, until the loader reports the end.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

open class BaseLoadMoreModule(private val adapter: BaseQuickAdapter<*, *>) {
    var preLoadNumber = 1
    var isEnableLoadMore = true
    var loadMoreView: BaseLoadMoreView? = null
    private var listener: OnLoadMoreListener? = null
    var isLoading = false
        private set
    var isLoadEndMoreGone = false
        private set

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        this.listener = listener
    }

    internal fun autoLoadMore(position: Int, count: Int) {
        if (!isEnableLoadMore || isLoading || isLoadEndMoreGone || listener == null) return
        if (position < count - preLoadNumber) return
        isLoading = true
        adapter.recyclerViewPost { listener?.onLoadMore() }
    }

    internal fun reset() {
        isLoading = false
        isLoadEndMoreGone = false
    }

    fun resetLoadMoreState() = reset()

    fun loadMoreComplete() {
        isLoading = false
    }

    fun loadMoreEnd(gone: Boolean = false) {
        isLoading = false
        isLoadEndMoreGone = true
    }
}

private fun BaseQuickAdapter<*, *>.recyclerViewPost(block: () -> Unit) {
    android.os.Handler(android.os.Looper.getMainLooper()).post(block)
}
