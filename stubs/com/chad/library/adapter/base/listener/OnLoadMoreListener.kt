// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, not served).
package com.chad.library.adapter.base.listener

fun interface OnLoadMoreListener {
    fun onLoadMore()
}
