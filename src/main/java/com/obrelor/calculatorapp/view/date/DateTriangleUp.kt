/*
 * Fills a triangle across the view's measured size, with directionUp choosing which of two shapes
 * is drawn. Changing directionUp invalidates the view, so it is redrawn with the new shape.
 */
package com.obrelor.calculatorapp.view.date

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class DateTriangleUp(context: Context, attrs: AttributeSet) : View(context, attrs) {
    companion object {
        const val defaultValue = 0
    }
    /**
     * The paint keeps its default colour and fill style.
     */
    private val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val path = Path()
    var directionUp: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = this.measuredWidth
        val height = this.measuredHeight

        // Drop the previous triangle so a direction or size change does not leave it drawn
        path.reset()
        // When true, the base runs along the top edge and the apex sits at the bottom centre.
        // Example: width 20 and height 10 give points (0,0), (20,0) and (10,10). An odd width
        // loses half a pixel to integer division.
        if (directionUp) {
            path.moveTo(0f, 0f)
            path.lineTo(width.toFloat(), 0f)
            path.lineTo((width / 2).toFloat(), height.toFloat())
            path.lineTo(0f, 0f)
            path.close()
        } else {

            // The other shape puts the apex at the top centre and the base along the bottom edge.
            val point1X = (width / 2).toFloat()
            val point1Y = 0f

            path.moveTo(point1X, point1Y)
            path.lineTo(width.toFloat(), height.toFloat())
            path.lineTo(0f, height.toFloat())
            path.lineTo(point1X, point1Y)
            path.close()
        }

        // The filter clears no flags and turns on anti-aliasing and bitmap filtering for
        // everything drawn afterwards. It is created on every draw, which the lint suppression
        // above covers.
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawPath(path, paint)
    }
}
