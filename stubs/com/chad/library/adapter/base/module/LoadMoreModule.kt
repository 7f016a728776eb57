// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, not served): an adapter that
// implements this gets a load-more module.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

interface LoadMoreModule {
    fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule =
        BaseLoadMoreModule(baseQuickAdapter)
}
