/*
 * When a converter row gains focus, its data index becomes the adapter's mode. The row's unit name
 * is then handed to the input dialog.
 */
package app.base.ui

import android.view.View
import android.widget.TextView
import app.calc.ui.CalcInputDialog
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.InputView

/** Focus listener of a converter row: the focused row becomes the one the others follow. */
class Observer(
    private val adapter: InputAdapter,
    private val holder: BaseViewHolder,
    private val inputView: InputView
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Header rows are subtracted to turn the adapter position into a data index; with one
            // header, the holder at position 3 gives mode 2.
            adapter.mode = holder.absoluteAdapterPosition - adapter.headerLayoutCount
            CalcInputDialog.configure(-1, holder.getView<TextView>(R.id.tvName).text.toString())
        }
        holder.setGone(R.id.tvErase, hasFocus || !inputView.text.isNullOrBlank())
    }
}
