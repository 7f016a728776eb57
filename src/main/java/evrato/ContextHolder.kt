/*
 * Process-wide holder for the application Context that the models' DataStores need.
 */
package evrato

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object ContextHolder {
    var appContext: Context? = null
}
