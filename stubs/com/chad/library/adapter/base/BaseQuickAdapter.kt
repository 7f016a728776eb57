// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, not served): a list adapter
// over one item layout, with header views and the load-more module; only the members the app calls.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: ArrayList()
        internal set

    lateinit var context: Context
        private set

    private var moduleOrNull: BaseLoadMoreModule? = null

    private var headerLayout: LinearLayout? = null

    private val headerCount get() = if (headerLayout != null) 1 else 0

    val loadMoreModule: BaseLoadMoreModule
        get() = moduleOrNull ?: (this as? LoadMoreModule)?.addLoadMoreModule(this)?.also { moduleOrNull = it }
            ?: throw IllegalStateException("Please implement LoadMoreModule")

    protected abstract fun convert(holder: VH, item: T)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    /** Adds [view] to the header row above the data rows. */
    fun addHeaderView(view: View): Int {
        val layout = headerLayout ?: LinearLayout(view.context).also {
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headerLayout = it
            notifyItemInserted(0)
        }
        layout.addView(view)
        return layout.childCount - 1
    }

    override fun getItemViewType(position: Int): Int = if (position < headerCount) HEADER_VIEW else 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        context = parent.context
        val header = headerLayout
        if (viewType == HEADER_VIEW && header != null) {
            (header.parent as? ViewGroup)?.removeView(header)
            return BaseViewHolder(header) as VH
        }
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (position < headerCount) return
        convert(holder, data[position - headerCount])
        moduleOrNull?.autoLoadMore(position - headerCount, data.size)
    }

    override fun getItemCount(): Int = headerCount + data.size

    fun getItem(position: Int): T = data[position]

    fun getItemPosition(item: T?): Int = if (item != null) data.indexOf(item) else -1

    fun setList(list: Collection<T>?) {
        if (list !== data) {
            data.clear()
            if (list != null) data.addAll(list)
        }
        moduleOrNull?.reset()
        notifyDataSetChanged()
    }

    fun addData(newData: Collection<T>) {
        val start = data.size
        data.addAll(newData)
        notifyItemRangeInserted(headerCount + start, newData.size)
    }

    fun removeAt(position: Int) {
        if (position < 0 || position >= data.size) return
        data.removeAt(position)
        notifyItemRemoved(headerCount + position)
    }

    companion object {
        const val HEADER_VIEW = 0x10000111
    }
}
