package listeners

import app.base.ui.InputAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Key callbacks selected by [kind]; kind 2: a key typed in a converter row makes it the anchor. */
class KeyDownAction(private val kind: Int, private val target: Any, private val holder: BaseViewHolder) : (String) -> Unit {
    override fun invoke(key: String) {
        when (kind) {
            2 -> {
                val adapter = target as InputAdapter
                adapter.mode = holder.absoluteAdapterPosition - adapter.headerLayoutCount
            }
        }
    }
}
