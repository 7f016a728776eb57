/*
 * Draws a row of filled squares along the top edge of the view, each as tall as the view and
 * separated by a square-sized gap. onMeasure derives the square size and count from the measured
 * size, and onDraw reads both, so nothing is drawn until a measure pass has run.
 */
package com.obrelor.calculatorapp.view.date

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class DashGrayLine(context: Context, attrs: AttributeSet) : View(context, attrs) {
    companion object {
        const val defaultValue = 0
    }
    private val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var segmentSize = defaultValue
    private var segmentCount = defaultValue
    /**
     * One path is reused for every square, so it is reset before each square is traced.
     */
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var start = 0f
        // Example: width 100 and height 10 give squares of 10 at x = 0, 20, 40, 60 and 80, with a
        // 10-pixel gap after each.
        repeat(segmentCount) {
            path.reset()
            path.moveTo(start, 0f)
            path.lineTo(start + segmentSize, 0f)
            path.lineTo(start + segmentSize, segmentSize.toFloat())
            path.lineTo(start, segmentSize.toFloat())
            path.lineTo(start, 0f)
            path.close()
            // The paint keeps its default colour and fill style; only anti-aliasing is set.
            canvas.drawPath(path, paint)

            start += segmentSize * 2
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The square side is the measured height, so the squares always fill the full height of
        // the view.
        this.segmentSize = this.measuredHeight
        // A zero height leaves no room for any segment
        this.segmentCount = if (this.measuredHeight == 0) 0 else (this.measuredWidth / this.measuredHeight) / 2
    }


}
