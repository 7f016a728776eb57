// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, not served): the footer shown
// while the next page loads.
package com.chad.library.adapter.base.loadmore

abstract class BaseLoadMoreView
