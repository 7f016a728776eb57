package com.obrelor.calculatorapp.view.roundview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout drawn as a rounded rectangle; [roundDelegate] sets its colour. */
class DJRoundConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val roundDelegate = RoundViewDelegate(this)
}

/** Paints its view's background as a rounded rectangle. */
class RoundViewDelegate(private val view: View) {
    private val background = GradientDrawable()

    init {
        background.cornerRadius = 12 * view.resources.displayMetrics.density
    }

    fun setBackgroundColor(color: Int) {
        background.setColor(color)
        view.background = background
    }
}
