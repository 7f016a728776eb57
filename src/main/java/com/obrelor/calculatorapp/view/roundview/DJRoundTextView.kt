package com.obrelor.calculatorapp.view.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view with a rounded background. */
class DJRoundTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    val roundDelegate = RoundDelegate(this)
}
