/*
 * Bottom sheet dialog base that closes on back or on an outside tap. On each start it opens in the
 * state set on its behavior and hides without stopping at collapsed. Any exception thrown while
 * showing is caught and printed.
 */
package app.dialog

import android.content.Context
import com.obrelor.calculatorapp.R
import com.google.android.material.bottomsheet.BottomSheetDialog

open class BaseSheetDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        supportRequestWindowFeature(1)
    }

    override fun onStart() {
        super.onStart()
        behavior.state = 3
        behavior.skipCollapsed = true
        behavior.isHideable = true
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
