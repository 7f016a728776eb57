package app.calc.ui

import android.view.View
import com.obrelor.calculatorapp.view.NumberKeyBoard

/** A long press on the keypad's clear key clears the whole field. */
class KeyLongClickListener(private val board: NumberKeyBoard) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        board.dispatchKeyDown(NumberKeyBoard.ALL_CLEAR)
        return true
    }
}
