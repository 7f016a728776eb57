/*
 * Holds two strings, each decoded once when the object is first accessed.
 */
package app.support

import strings.StringDecoder

object AppConstants {
    val first = StringDecoder.decode("", "")
    val second = StringDecoder.decode("", "")
}
