package app.base.ui

import app.trig.DispatchingCallback
import com.obrelor.calculatorapp.view.roundview.DJRoundTextView
import android.view.View

/** A tap on a value of the grid selects it and hands it on. */
class ToggleClickListener(
    private val dialog: ToggleGridDialog,
    private val index: Int,
    private val itemView: DJRoundTextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.selectedValue = itemView.text.toString().toInt()
        DispatchingCallback(dialog, 14).invoke(index)
    }
}
