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

    /** Sets [view]'s click action; the action gets the clicked view. */
    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Any?) {
        view.setOnClickListener { action(it) }
    }
}
