// Stand-in for a renamed string helper of a library the app shipped with (no served package has it
// under this name): the message builder that SquareRootHelper calls.
package text

object Strings {
    /** [text] followed by [value]. */
    @JvmStatic
    fun concat(value: Int, text: String): String = text + value
}
