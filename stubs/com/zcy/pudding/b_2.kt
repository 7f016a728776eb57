// Stand-in for the Pudding toast library (not served): its calls show a plain toast with the text.
package com.zcy.pudding

import android.app.Activity
import android.widget.Toast

class b_2 {
    private var active: Toast? = null

    /** An error message. */
    fun b(text: String, activity: Activity) {
        show(Toast.makeText(activity, text, Toast.LENGTH_SHORT))
    }

    /** A notice. */
    fun c(text: String, activity: Activity) {
        show(Toast.makeText(activity, text, Toast.LENGTH_LONG))
    }

    fun dismissActive() {
        active?.cancel()
        active = null
    }

    private fun show(toast: Toast) {
        active = toast
        toast.show()
    }

    companion object {
        @JvmField
        val a = b_2()

        /** A message with an icon or colour, which the plain toast leaves out. */
        @JvmStatic
        fun a(pudding: b_2, activity: Activity, text: String, icon: Int) {
            pudding.b(text, activity)
        }
    }
}
