package app.input

/** What the focused field tells the calculator input: its title, position, kind of value and largest value. */
object InputConfig {
    @JvmField var title: String = ""
    @JvmField var position: Int = -1
    @JvmField var inputType: Int = 0
    @JvmField var maxValue: Double = 0.0
}
