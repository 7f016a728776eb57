package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the rows of a history list: [topLineHeight] above the first row, [nodeSpacing] between rows. */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    var startInset = 0
    var endInset = 0
    var circleRadius = 0
    var nodeSpacing = 0
    var topLineHeight = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(startInset, if (position == 0) topLineHeight else nodeSpacing, endInset, 0)
    }
}
