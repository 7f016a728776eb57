/*
 * setBackgroundColor stores the colour and, when enabled, rebuilds the view's background as a
 * fresh gradient drawable in it; when disabled, the colour waits for updateBackground.
 */
package com.obrelor.calculatorapp.view.roundview

import android.graphics.drawable.GradientDrawable
import android.view.View

/** Paints a rounded background of one colour behind its view. */
class RoundDelegate(private val view: View) {
    var enabled = true
    private var color = 0

    fun setBackgroundColor(color: Int) {
        this.color = color
        if (enabled) updateBackground()
    }

    fun updateBackground() {
        view.background = GradientDrawable().apply {
            // 8 dp in pixels, e.g. 22 px at density 2.75.
            cornerRadius = 8 * view.resources.displayMetrics.density
            setColor(this@RoundDelegate.color)
        }
    }
}
