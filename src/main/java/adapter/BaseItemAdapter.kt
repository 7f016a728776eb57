/*
 * Each position's row type is its item's itemType, and a new holder inflates the layout that
 * layoutMap holds for that type.
 */
package adapter

import android.util.SparseIntArray
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import entity.ListItem

/** A list of several row kinds: [layoutMap] gives each [ListItem.itemType] its layout. */
abstract class BaseItemAdapter(list: MutableList<ListItem>) : BaseQuickAdapter<ListItem, BaseViewHolder>(0, list) {

    /**
     * Subclasses fill this map before rows are created; SparseIntArray gives layout id 0 for a
     * type with no entry.
     */
    val layoutMap = lazy { SparseIntArray() }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, layoutMap.value[viewType])
}
