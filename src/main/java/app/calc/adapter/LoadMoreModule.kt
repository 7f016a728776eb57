package app.calc.adapter

import androidx.recyclerview.widget.RecyclerView
import loadmore.LoadMoreAdapter

/**
 * The load-more row at the end of [adapter]'s list: when it comes into view in state Complete it
 * asks [onLoadMoreListener] for the next page; End shows that nothing more comes.
 */
class LoadMoreModule(val adapter: RecyclerView.Adapter<*>, private val dataCount: () -> Int) {
    var state = LoadMoreState.Complete
    var preLoadNumber = 1
    var loadMoreView: LoadMoreAdapter? = null
    var onLoadMoreListener: (() -> Unit)? = null

    fun position(): Int = dataCount()

    fun isLoading(): Boolean = state == LoadMoreState.Loading

    fun resetLoadMoreState() {
        state = LoadMoreState.Complete
        notifyChanged()
    }

    fun loadMoreEnd() {
        state = LoadMoreState.End
        notifyChanged()
    }

    fun notifyChanged() {
        loadMoreView?.show(state)
    }

    /** Called as the rows near the end come into view. */
    fun autoLoadMore(position: Int) {
        if (state != LoadMoreState.Complete || onLoadMoreListener == null) return
        if (position < dataCount() - preLoadNumber) return
        state = LoadMoreState.Loading
        notifyChanged()
        onLoadMoreListener?.invoke()
    }
}
