/*
 * Double-precision constants computed at class load; SQRT_EPSILON comes from ulp(1.0), the 2^-52
 * gap above 1.0, and the later fields build on it in declaration order.
 */
package mathutil

object MathConstants {
    /** ln(2) */
    @JvmField
    val LN_2: Double = Math.log(2.0)

    /** Sqrt(epsilon) */
    @JvmField
    val SQRT_EPSILON: Double = Math.sqrt(Math.ulp(1.0))

    /** Sqrt(sqrt(epsilon)) */
    @JvmField
    val SQRT_SQRT_EPSILON: Double = Math.sqrt(SQRT_EPSILON)

    /** 1 / Sqrt(epsilon) */
    @JvmField
    val INV_SQRT_EPSILON: Double = 1.0 / SQRT_EPSILON

    /** 1 / Sqrt(sqrt(epsilon)) */
    @JvmField
    val INV_SQRT_SQRT_EPSILON: Double = 1.0 / SQRT_SQRT_EPSILON
}
