package drawing

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The footer a history list shows while its next page loads: a spinner while loading, nothing
 * once the page is in, at the end or after a failure.
 */
class SwipeBackground(val context: Context) : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        val size = (32 * parent.resources.displayMetrics.density).toInt()
        return FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size * 2)
            addView(ProgressBar(parent.context), FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            repeat(3) { addView(View(parent.context), FrameLayout.LayoutParams(0, 0)) }
        }
    }

    private fun child(holder: BaseViewHolder, index: Int): View = (holder.itemView as ViewGroup).getChildAt(index)

    override fun getLoadingView(holder: BaseViewHolder): View = child(holder, 0)

    override fun getLoadComplete(holder: BaseViewHolder): View = child(holder, 1)

    override fun getLoadEndView(holder: BaseViewHolder): View = child(holder, 2)

    override fun getLoadFailView(holder: BaseViewHolder): View = child(holder, 3)
}
