package strings

import android.util.Log

/**
 * The app's string helper. Its hidden strings stay hidden: [decode] and [g] hand back the text
 * they are given. Callers under other names (`app.strings`, `util.text`, `common`, …,
 * `core.Toolkit`) are pointed here.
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
    fun log(message: String) {
        Log.d("StringDecoder", message)
    }

    @JvmStatic
    fun logError(e: Throwable) {
        Log.e("StringDecoder", e.message, e)
    }
}
