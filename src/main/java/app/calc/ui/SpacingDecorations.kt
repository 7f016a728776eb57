/*
 * Three item decorations that give RecyclerView cells fixed offsets, read from public fields the
 * caller sets.
 */
package app.calc.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing around the items of a vertical list. */
class ListSpacingDecoration : RecyclerView.ItemDecoration() {
    var startPadding = 0
    var topPadding = 0
    var endPadding = 0
    var bottomPadding = 0
    var itemSpacing = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // The first item gets topPadding on top and every other item gets itemSpacing, so rows sit
        // itemSpacing apart. Only the last item gets bottomPadding: with 3 items, that is position
        // 2. In an empty list, last is -1, so a view without an adapter position (-1) also gets
        // it.
        outRect.set(startPadding, if (position == 0) topPadding else itemSpacing, endPadding, if (position == last) bottomPadding else 0)
    }
}

/** Spacing between the cells of a grid. */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    var verticalSpacing = 0
    var sideMargin = 0
    var horizontalSpacing = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each side takes half the spacing, so two neighbours together leave the full spacing
        // between them. Integer division drops an odd pixel: a spacing of 9 gives 4 per side, 8 in
        // all.
        outRect.set(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2)
    }
}

/** Margins around the cards of a list of [spanCount] columns. */
class GridSpacing : RecyclerView.ItemDecoration() {
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    var spanCount = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every card gets the same four offsets, whatever its position or column.
        outRect.set(left, top, right, bottom)
    }
}
