package loadmore

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.calc.adapter.LoadMoreState

/** The view of a list's load-more row: a spinner while loading, nothing otherwise. */
class LoadMoreAdapter(context: Context) : FrameLayout(context) {
    private val progress = ProgressBar(context)

    init {
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(progress, LayoutParams(size, size, Gravity.CENTER))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, size * 2)
        progress.visibility = View.GONE
    }

    fun show(state: LoadMoreState) {
        progress.visibility = if (state == LoadMoreState.Loading) View.VISIBLE else View.GONE
    }
}
