package strings

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The app's string helper. Its hidden strings stay hidden: [decode] and [g] hand back the text
 * they are given. Callers under other names (`app.strings`, `util.text`, `common`, …,
 * `core.Toolkit`) are pointed here.
 */
object StringDecoder {
    @JvmStatic
    var enabled = false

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

    @JvmStatic
    fun check(text: String, key: String): String = text

    /** Runs [action] with the view when it is clicked. */
    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Any?) {
        view.setOnClickListener { action(it) }
    }

    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Any?) = setClickListener(view, action)

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) = setClickListener(view, action)

    /** The coroutine scope that ends with [owner]'s lifecycle. */
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun onClick(view: View, action: (View) -> Any?) = setClickListener(view, action)
}
