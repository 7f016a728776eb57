// Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib.SwipeMenuLayout, not served): a row
// whose first child is the content and whose other children are menu buttons placed to its right,
// shown by dragging the row to the left. Only the members the app calls.
package com.mcxtzhang.swipemenulib

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * Lays out its first visible child as the row's content and the other visible children side by
 * side to its right, then scrolls the row left by up to their total width during a horizontal
 * drag; on release it opens fully once past half that width and otherwise closes. The constructor
 * hands attrs only to ViewGroup, so layout attributes that the library reads, such as swipeEnable,
 * ios or leftSwipe, have no effect here: swiping stays on and goes to the left only.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    var isSwipeEnable = true
        private set

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var menuWidth = 0
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false
    private var animator: ValueAnimator? = null

    fun setSwipeEnable(enable: Boolean): SwipeMenuLayout {
        isSwipeEnable = enable
        return this
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        var contentWidth = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                contentWidth = child.measuredWidth
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
                menuWidth += child.measuredWidth
            }
            height = maxOf(height, child.measuredHeight)
        }
        // The menu buttons take the content's height
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            child.measure(
                MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                lastX = ev.rawX
                dragging = false
                val open = viewCache
                if (open != null && open !== this) open.smoothClose()
                // A tap on the content of an open row closes it
                if (scrollX > 0 && ev.x < width - scrollX) {
                    smoothClose()
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.rawX - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                lastX = ev.rawX
            }
            MotionEvent.ACTION_MOVE -> {
                scrollTo((scrollX + (lastX - ev.rawX).toInt()).coerceIn(0, menuWidth), 0)
                lastX = ev.rawX
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (scrollX > menuWidth / 2) smoothExpand() else smoothClose()
                dragging = false
            }
        }
        return true
    }

    fun smoothExpand() {
        viewCache = this
        animateTo(menuWidth)
    }

    fun smoothClose() {
        if (viewCache === this) viewCache = null
        animateTo(0)
    }

    fun quickClose() {
        if (viewCache === this) viewCache = null
        animator?.cancel()
        scrollTo(0, 0)
    }

    private fun animateTo(x: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(scrollX, x).apply {
            duration = 200
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        if (viewCache === this) viewCache = null
        super.onDetachedFromWindow()
    }

    companion object {
        private var viewCache: SwipeMenuLayout? = null

        /** The row whose menu is open, if any. */
        @JvmStatic
        fun getViewCache(): SwipeMenuLayout? = viewCache
    }
}
