// Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib, not served): a row that holds its
// content and its menu buttons side by side; only the members the app calls.
package com.mcxtzhang.swipemenulib

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SwipeMenuLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var isSwipeEnable = true
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setSwipeEnable(enable: Boolean): SwipeMenuLayout {
        isSwipeEnable = enable
        return this
    }

    fun quickClose() {
    }
}
