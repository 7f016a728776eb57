/*
 * Shows a one-item popup anchored at the given view; choosing clear-all runs the callback and
 * marks the click handled.
 */
package com.obrelor.calculatorapp.ui.loan

import android.view.View
import android.widget.PopupMenu
import com.obrelor.calculatorapp.R

/** The history screen's menu: clear all. */
object PopupMenuUtils {
    fun showHistoryMenu(view: View, onClearHistory: () -> Unit) {
        val menu = PopupMenu(view.context, view)
        menu.menu.add(R.string.loan_clear_all)
        menu.setOnMenuItemClickListener {
            onClearHistory()
            true
        }
        menu.show()
    }
}
