// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members app.locale.AppUtils calls.
package complex

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sin

/** A complex number re + im·i. */
class Complex(@JvmField val re: Double, @JvmField val im: Double) {
    fun plus(o: Complex) = Complex(re + o.re, im + o.im)
    fun minus(o: Complex) = Complex(re - o.re, im - o.im)
    fun multiply(o: Complex) = Complex(re * o.re - im * o.im, re * o.im + im * o.re)
    fun times(o: Complex) = multiply(o)
    fun div(o: Complex): Complex {
        val d = o.re * o.re + o.im * o.im
        return Complex((re * o.re + im * o.im) / d, (im * o.re - re * o.im) / d)
    }
    fun scale(f: Double) = Complex(re * f, im * f)
    fun half() = scale(0.5)
    fun shift(d: Double) = Complex(re + d, im)
    fun addScalar(d: Double) = shift(d)
    fun negate() = Complex(-re, -im)
    fun reciprocal() = ONE.div(this)
    fun magnitude() = hypot(re, im)
    fun power(n: Int): Complex {
        val r = magnitude().pow(n)
        val t = atan2(im, re) * n
        return Complex(r * cos(t), r * sin(t))
    }
    fun sqrt(): Complex {
        val r = Math.sqrt(magnitude())
        val t = atan2(im, re) / 2
        return Complex(r * cos(t), r * sin(t))
    }

    companion object {
        @JvmField
        val ONE = Complex(1.0, 0.0)
    }
}
