package startup

import android.content.Context
import evrato.ContextHolder

/** Gives the app's stores their context before a screen first reads them. */
object LibraryInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        if (ContextHolder.appContext == null) {
            ContextHolder.appContext = context.applicationContext
        }
    }
}
