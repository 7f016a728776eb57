/*
 * Exposes DispatchHelper's current value as an Int, reading it again on every call.
 */
package app.info

import app.dispatch3.DispatchHelper

object AppInfo {
    fun getValue(): Int {
        return DispatchHelper.currentValue()
    }
}
