// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members its callers use
// (app.locale.AppUtils, app.random2.*, app.stats.ProxyHandler).
package special

object MathFunctions {
    /** A table the callers read only to load this class. */
    @JvmField
    val table: Array<DoubleArray> = arrayOf()

    @JvmField
    val COEFFICIENTS: Array<DoubleArray> = table

    /** The natural logarithm; the second argument (a precision context) is not used. */
    @JvmStatic
    fun log(value: Double, context: Any?): Double = Math.log(value)

    @JvmStatic
    fun pow(x: Double, n: Int): Double = Math.pow(x, n.toDouble())

    /** x raised to the integer power n. */
    @JvmStatic
    fun powerSeries(x: Double, n: Int): Double = pow(x, n)

    @JvmStatic
    fun ceil(x: Double): Double = Math.ceil(x)

    @JvmStatic
    fun floor(x: Double): Double = Math.floor(x)

    @JvmStatic
    fun exp(x: Double): Double = Math.exp(x)

    @JvmStatic
    fun abs(x: Long): Long = Math.abs(x)

    @JvmStatic
    fun abs(x: Double): Double = Math.abs(x)

    @JvmStatic
    fun max(a: Double, b: Double): Double = Math.max(a, b)
}
