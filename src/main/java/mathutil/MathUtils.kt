package mathutil

object MathUtils {
    /** Inverse hyperbolic sine, odd in [x]. */
    @JvmStatic
    fun asinh(x: Double): Double {
        val a = Math.abs(x)
        val v: Double = if (a > MathConstants.INV_SQRT_EPSILON) {
            // large values: log(2*x)
            Math.log(a) + MathConstants.LN_2
        } else if (a > MathConstants.SQRT_SQRT_EPSILON) {
            Math.log(a + Math.sqrt(a * a + 1))
        } else if (a > MathConstants.SQRT_EPSILON) {
            // small values: truncated Taylor series
            a - a * a * a / 6
        } else {
            a
        }
        return if (x < 0) -v else v
    }
}
