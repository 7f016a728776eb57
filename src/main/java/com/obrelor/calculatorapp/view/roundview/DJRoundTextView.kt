package com.obrelor.calculatorapp.view.roundview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view on a rounded background whose colour [roundDelegate] sets. */
class DJRoundTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    class RoundDelegate(private val view: DJRoundTextView) {
        fun setBackgroundColor(color: Int) {
            view.background = GradientDrawable().apply {
                cornerRadius = 8 * view.resources.displayMetrics.density
                setColor(color)
            }
        }
    }

    val roundDelegate = RoundDelegate(this)
}
