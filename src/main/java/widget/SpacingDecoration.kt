package widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around a list: [itemSpacing] between rows, the offsets at its edges ([bottomOffset] below the last row). */
class SpacingDecoration : RecyclerView.ItemDecoration() {
    var startOffset = 0
    var topOffset = 0
    var endOffset = 0
    var bottomOffset = 0
    var itemSpacing = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        outRect.set(startOffset, if (position == 0) topOffset else itemSpacing, endOffset, if (position == last) bottomOffset else 0)
    }
}
