package adapter

import android.util.SparseIntArray
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import entity.ListItem

/** A list of several row kinds: [layoutMap] gives each [ListItem.itemType] its layout. */
abstract class BaseItemAdapter(list: MutableList<ListItem>) : BaseQuickAdapter<ListItem, BaseViewHolder>(0, list) {

    val layoutMap = lazy { SparseIntArray() }

    var onItemClickListener: ((ListItem) -> Unit)? = null

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun getLayoutId(viewType: Int): Int = layoutMap.value[viewType]

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            if (index in data.indices) onItemClickListener?.invoke(data[index])
        }
    }
}
