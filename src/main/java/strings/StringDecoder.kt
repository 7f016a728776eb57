package strings

import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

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

    /** Runs [action] with the view when it is tapped. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) {
        view.setOnClickListener { action(it) }
    }

    /** The coroutine scope that ends with [owner]'s lifecycle. */
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
