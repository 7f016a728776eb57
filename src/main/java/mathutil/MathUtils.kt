package mathutil

/** [kind] tells which of the merged helpers an instance is (TaggedDelegate makes kind 4). */
class MathUtils(@JvmField val kind: Int) {
    companion object {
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

        /** [base] to the power [exponent] modulo [modulus], by repeated squaring in long. */
        @JvmStatic
        fun modPow(base: Int, exponent: Int, modulus: Int): Int {
            val m = modulus.toLong()
            var b = Math.floorMod(base.toLong(), m)
            var e = exponent
            var result = 1L % m
            while (e > 0) {
                if (e and 1 == 1) result = result * b % m
                b = b * b % m
                e = e shr 1
            }
            return result.toInt()
        }
    }
}
