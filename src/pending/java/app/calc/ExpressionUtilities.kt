package app.calc

/** What the "=" handler checks a result against. */
object ExpressionUtilities {
    /** The last final result. */
    var mResult = ""

    /** An empty result or the error text is no number: it is not kept in the history. */
    fun isSpecial(result: String): Boolean = result.isEmpty() || result == ResultFormatter.errorText
}
