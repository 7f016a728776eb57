/*
 * Holds a process-wide vibration switch, off by default, and a Vibrator that stays null until
 * assigned.
 */
package app.support

import android.os.Vibrator

object VibratorHolder {
    var vibrationEnabled = false
    var vibrator: Vibrator? = null
}
