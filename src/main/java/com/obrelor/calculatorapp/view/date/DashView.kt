/*
 * Draws a dashed line, horizontal or vertical, whose length, stroke width, colour and orientation
 * come from the DrawSpacingLine styleable attributes. onMeasure stores the space inside the
 * padding in contentWidth or contentHeight and sizes the view to one stroke across. onDraw repeats
 * a single segment along that length, moving the canvas origin step by step between save and
 * restore.
 */
package com.obrelor.calculatorapp.view.date

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obrelor.calculatorapp.R

class DashView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val gapLength: Float
    private val dashLength: Float
    private val strokeWidth: Float
    private val orientation: Int

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var contentWidth = 0
    var contentHeight = 0

    init {
        // Attribute indices within the styleable array
        val array = context.obtainStyledAttributes(attrs, R.styleable.DrawSpacingLine)
        // Defaults apply when an attribute is absent: 100 for both lengths, 10 for the stroke
        // width, orientation 0 and a grey stroke.
        dashLength = array.getDimension(1, 100.0f)
        strokeWidth = array.getDimension(3, 10.0f)
        gapLength = array.getDimension(4, 100f)
        val strokedColor = array.getColor(2, 0xFF9E9E9E.toInt())
        orientation = array.getInteger(0, 0)

        strokePaint.color = strokedColor
        strokePaint.strokeWidth = strokeWidth

        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val pts: FloatArray
        var distance = 0.0F
        // Orientation 1 draws the vertical form; onDraw treats every other value as horizontal.
        if ((orientation == 1)) {
            canvas.save()

            // The segment runs from the origin along the y axis for gapLength; each step then
            // moves the origin by gapLength plus dashLength.
            pts = floatArrayOf(0.0f, 0.0f, 0.0f, gapLength)

            // A stroke is centred on its line, so shifting by half the width keeps the whole
            // stroke inside the view.
            canvas.translate(strokeWidth / 2, 0f)
            // The test is made before each segment, so a segment can start exactly at the end of
            // the length. Example: length 300 with both lengths 100 draws at 0 and 200, then stops
            // at 400.
            while (distance <= contentHeight) {
                canvas.drawLines(pts, strokePaint)
                canvas.translate(0f, gapLength + dashLength)
                distance += gapLength + dashLength
            }

            // Restoring undoes every translate in the loop, so later drawing uses the original
            // origin.
            canvas.restore()
        } else {
            canvas.save()

            pts = floatArrayOf(0.0f, 0.0f, gapLength, 0f)
            canvas.translate(0f, strokeWidth / 2)
            while (distance <= contentWidth) {
                canvas.drawLines(pts, strokePaint)
                canvas.translate(gapLength + dashLength, 0f)
                distance += gapLength + dashLength
            }

            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The sizes come from the measure specs less the padding. The view's own measured size is
        // then replaced below.
        this.contentWidth = MeasureSpec.getSize(widthMeasureSpec) - this.paddingLeft - this.paddingRight
        this.contentHeight = MeasureSpec.getSize(heightMeasureSpec) - this.paddingTop - this.paddingBottom

        // Orientation 0 is laid out as horizontal and any other value as vertical. The thickness
        // is the stroke width cut to an integer.
        if (this.orientation == 0) {
            setMeasuredDimension(this.contentWidth, this.strokeWidth.toInt())
        } else {
            setMeasuredDimension(this.strokeWidth.toInt(), this.contentHeight)
        }
    }
}
