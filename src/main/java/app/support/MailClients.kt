package app.support

import strings.StringDecoder

/** The mail apps that the feedback e-mail prefers, by package name. */
object MailClients {
    val primary: String = StringDecoder.decode("", "")
    val secondary: String = StringDecoder.decode("", "")
}
