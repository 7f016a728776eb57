/*
 * Callback contract for the start, the result text and the end of a calculation.
 */
package app.calc

interface CalculationListener {
    fun onFinished()

    fun onResult(str: String)

    fun onStarted()
}
