/*
 * Each keypad animation listener calls this on every frame to give the keypad view and its first
 * child the same height.
 */
package app.calc.ui

import com.obrelor.calculatorapp.view.NumberKeyBoard

internal object KeyboardHeights {
    /** Sets the keypad and its keys' panel to [height]. */
    fun apply(board: NumberKeyBoard, height: Int) {
        board.layoutParams?.let {
            it.height = height
            // Assigning layoutParams again makes the view request a new layout; changing the
            // height field alone would not.
            board.layoutParams = it
        }
        board.getChildAt(0)?.let { child ->
            child.layoutParams?.let {
                it.height = height
                child.layoutParams = it
            }
        }
    }
}
