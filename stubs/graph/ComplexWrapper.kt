// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members app.locale.AppUtils calls.
package graph

import complex.Complex
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin

object ComplexWrapper {
    private val g = 7.0
    private val coefficients = doubleArrayOf(
        0.99999999999980993, 676.5203681218851, -1259.1392167224028, 771.32342877765313,
        -176.61502916214059, 12.507343278686905, -0.13857109526572012, 9.9843695780195716e-6,
        1.5056327351493116e-7,
    )

    /** Γ(z) by the Lanczos approximation, with the reflection formula left of 1/2. */
    @JvmStatic
    fun gamma(z: Complex): Complex {
        if (z.re < 0.5) {
            val s = Complex(PI * z.re, PI * z.im)
            val sinPiZ = Complex(sin(s.re) * Math.cosh(s.im), cos(s.re) * Math.sinh(s.im))
            return Complex(PI, 0.0).div(sinPiZ.multiply(gamma(Complex(1 - z.re, -z.im))))
        }
        val zm = z.shift(-1.0)
        var x = Complex(coefficients[0], 0.0)
        for (i in 1 until coefficients.size) x = x.plus(Complex(coefficients[i], 0.0).div(zm.shift(i.toDouble())))
        val t = zm.shift(g + 0.5)
        return Complex(Math.sqrt(2 * PI), 0.0).multiply(cpow(t, zm.shift(0.5))).multiply(cexp(t.negate())).multiply(x)
    }

    private fun cexp(z: Complex) = Complex(exp(z.re) * cos(z.im), exp(z.re) * sin(z.im))

    private fun cpow(base: Complex, e: Complex): Complex {
        val logBase = Complex(ln(base.magnitude()), atan2(base.im, base.re))
        return cexp(logBase.multiply(e))
    }
}
