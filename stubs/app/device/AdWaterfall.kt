// Stand-in for the analytics event logger behind app.device.AdWaterfall (Firebase Analytics is not
// served): an event is written to the log only, as nothing is sent from this offline machine.
package app.device

import android.content.Context
import android.os.Bundle
import android.util.Log

object AdWaterfall {
    @JvmStatic
    fun logEvent(context: Context, name: String, params: Bundle?, immediate: Boolean) {
        Log.d("AdWaterfall", "event $name $params")
    }
}
