package app.support

import app.strings.StringDecoder

object AppConstants {
    val first = StringDecoder.decode("", "")
    val second = StringDecoder.decode("", "")
}
