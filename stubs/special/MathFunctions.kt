// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members app.locale.AppUtils calls.
package special

object MathFunctions {
    /** The natural logarithm; the second argument (a precision context) is not used. */
    @JvmStatic
    fun log(value: Double, context: Any?): Double = Math.log(value)
}
