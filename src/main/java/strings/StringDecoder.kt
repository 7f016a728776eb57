package strings

import android.content.Context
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

    /** The app's version name as the platform reports it. */
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** Runs [action] on a tap, at most once in 500 ms. */
    @JvmStatic
    fun setSafeOnClickListener(view: View, action: (View) -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - last >= 500) {
                last = now
                action(it)
            }
        }
    }

    @JvmStatic
    @JvmName("setSafeOnClick")
    fun View.setSafeOnClickListener(action: (View) -> Unit) = setSafeOnClickListener(this, action)

    @JvmStatic
    fun View.debounced(onClick: (View) -> Unit) = setSafeOnClickListener(this, onClick)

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

    /** Runs [action] with the view when it is tapped. */
    @JvmStatic
    fun onClick(view: View, action: (View) -> Any?) = setClickListener(view, action)

    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Any?) = setClickListener(view, action)

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) = setClickListener(view, action)

    /** The coroutine scope that ends with [owner]'s lifecycle. */
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

}
