package com.obrelor.calculatorapp.view.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A constraint layout with a rounded background. */
class DJRoundConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val roundDelegate = RoundDelegate(this)
}
