package app.dialog

import android.content.Context
import com.obrelor.calculatorapp.R
import com.google.android.material.bottomsheet.a_2

open class BaseSheetDialog(context: Context) : a_2(context, R.style.BottomSheetDialog) {

    init {
        e = true
        f = true
        h = a_2.a(this)
        c(1)
    }

    override fun onStart() {
        super.onStart()
        e().A(3)
        e().x = true
        e().w = true
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
