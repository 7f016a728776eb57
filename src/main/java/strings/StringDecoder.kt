package strings

import android.util.Log
import android.view.View

/**
 * The app's string helper. Its hidden strings stay hidden: [decode] and [g] hand back the text
 * they are given. Callers under other package names (`app.strings`, `util.text`, `common`, …)
 * are pointed here.
 */
object StringDecoder {
    @JvmStatic
    fun decode(text: String, key: String): String = text

    @JvmStatic
    fun g(text: String, key: String): String = text

    @JvmStatic
    fun getInstance(): StringDecoder = this

    @JvmStatic
    fun logException(e: Throwable) {
        Log.w("StringDecoder", e)
    }

    @JvmStatic
    fun check(text: String, key: String): String = text

    /** Runs [action] with the view when it is clicked. */
    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Any?) {
        view.setOnClickListener { action(it) }
    }

    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Any?) = setClickListener(view, action)
}
