package tools

/** A notice that the next resumed main screen shows once. */
object StartupNotice {
    var pending = false
}
