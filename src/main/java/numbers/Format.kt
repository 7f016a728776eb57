/*
 * Gives Double a formatting shortcut.
 */
package numbers

import app.number.NumberFormatter

/**
 * Passes the value straight to NumberFormatter.format.
 */
fun Double.format(): String = NumberFormatter.format(this)
