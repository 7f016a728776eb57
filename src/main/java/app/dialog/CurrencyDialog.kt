/*
 * Dialog for the currency conversion screen that shows a root-only layout in a centered square
 * window with no background drawable. Touches outside do not close it, while back still can, and
 * key events go to CurrencyKeyListener.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.currency.CurrencyConversionActivity
import app.databinding.RootOnlyBinding

class CurrencyDialog(val activity: CurrencyConversionActivity) : AppCompatDialog(activity, R.style.DJFullDialog) {

    /**
     * Inflated on first access, which happens in onCreate through setContentView.
     */
    val binding by lazy { RootOnlyBinding.inflate(layoutInflater) }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.apply {
            setBackgroundDrawable(null)
            setGravity(Gravity.CENTER)
            // Width and height read the same dimension, so the window is square; for example, a
            // c15 of 120 px gives a 120 by 120 window.
            attributes.width = context.resources.getDimensionPixelSize(R.dimen.c15)
            attributes.height = context.resources.getDimensionPixelSize(R.dimen.c15)
        }

        setOnKeyListener(CurrencyKeyListener(this))
    }
}
