/*
 * Reports whether the device currently has a connected network.
 */
package net

import android.content.Context
import android.net.ConnectivityManager

object NetworkState {
    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null, which compares false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
