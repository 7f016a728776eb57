/*
 * Callback that delivers an expression with its result and detail text; a lambda can implement it.
 */
package app.calc

fun interface ResultCallback {
    fun onResultReady(expression: String, result: String, detail: String)
}
