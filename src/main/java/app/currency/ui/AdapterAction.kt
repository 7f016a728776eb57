package app.currency.ui

import android.view.View

/** The swap button between two rows. */
class AdapterAction(private val adapter: CurrencyInputAdapter, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.recalculate()
    }
}
