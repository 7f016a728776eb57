/*
 * Computes the gamma function, its logarithm and the regularized incomplete gamma functions P and
 * Q in double precision. gamma and logGamma shift the argument by recurrence into the interval
 * where invGamma1pm's rational approximation holds, and use the Lanczos sum for large arguments.
 * regularizedGammaP sums a power series and regularizedGammaQ evaluates a continued fraction. Each
 * hands the other side of x = a + 1 to its partner as 1 minus that result, so every call ends in
 * the branch suited to x. All methods are static and share only the constant tables.
 */
package app.math.bessel;

import org.hipparchus.exception.LocalizedCoreFormats;
import app.error.LocalizedArgumentException;
import app.error.LocalizedStateException;

import ui.adapter.MyTargetHelper;

import numeric.MathFunctions;
import numeric.Tolerance;

public final class SpecialFunctions {
    /**
     * Lanczos parameter g, equal to 607/128. It enters gamma and logGamma as x + g + 0.5 and must
     * match lanczosCoefficients.
     */
    private static final double LANCZOS_G = 4.7421875;
    /**
     * Coefficients of the Lanczos series summed by lanczosSum: entry 0 is the constant term, and
     * entry i is divided by x + i.
     */
    public static final double[] lanczosCoefficients =
        {+0.99999999999999709182, +57.156235665862923517, -59.597960355475491248,
         +14.136097974741747174, -0.49191381609762019978, +0.33994649984811888699e-4,
         +0.46523628927048575665e-4, -0.98374475304879564677e-4,
         +0.15808870322491248884e-3, -0.21026444172410488319e-3,
         +0.21743961811521264320e-3, -0.16431810653676389022e-3,
         +0.84418223983852743293e-4, -0.26190838401581408670e-4,
         +0.36899182659531622704e-5};

    /**
     * 0.5 · ln(2π), added once in logGamma's Lanczos branch.
     */
    public static final double halfLogTwoPi = 0.5 * MathFunctions.log(2 * Math.PI, null);

    /**
     * Returns Γ(x), and NaN at zero and at every negative integer, where the function has poles.
     * For |x| ≤ 20 it moves x by recurrence into invGamma1pm's range; above 20 it uses the Lanczos
     * form.
     */
    public static double gamma(double x) {
        if (x == MathFunctions.rint(x) && x <= 0.0) {
            return Double.NaN;
        }
        final double absX = MathFunctions.abs(x);
        final double ret;
        if (absX <= 20.0) {
            if (x >= 1.0) {
                double t = x;
                double prod = 1.0;
                // Steps t down until it lies in (1.5, 2.5], collecting Γ(x)/Γ(t) in prod. For x =
                // 4.2 this leaves t = 2.2 and prod = 3.2 · 2.2 = 7.04, and 1 / (1 +
                // invGamma1pm(1.2)) supplies Γ(2.2).
                while (t > 2.5) {
                    t -= 1.0;
                    prod *= t;
                }
                ret = prod / (1.0 + invGamma1pm(t - 1.0));
            } else {
                double t = x;
                double prod = x;
                // Steps t up until t ≥ −0.5 so that invGamma1pm(t) stays in range. For x = −1.3, t
                // becomes −0.3 and prod = (−1.3)(−0.3) = 0.39, giving Γ(0.7) / 0.39. For x in
                // [−0.5, 1) no step is taken and the result is Γ(1+x)/x.
                while (t < -0.5) {
                    t += 1.0;
                    prod *= t;
                }
                ret = 1.0 / (prod * (1.0 + invGamma1pm(t)));
            }
        } else {
            // Lanczos form on |x|: Γ(|x|) ≈ sqrt(2π) · y^(|x|+0.5) · e^−y · lanczosSum(|x|) / |x|,
            // with y = |x| + g + 0.5.
            final double y = absX + LANCZOS_G + 0.5;
            // 2.5066282746310007 is sqrt(2 * pi)
            final double scaled = MathFunctions.pow(y, absX + 0.5) * (2.5066282746310007 / absX);
            final double gammaAbs = lanczosSum(absX) * (MathFunctions.exp(-y) * scaled);
            // reflection formula for negative arguments
            ret = x > 0.0 ? gammaAbs : -Math.PI / (MathFunctions.sin(Math.PI * x) * x * gammaAbs);
        }
        return ret;
    }

    /**
     * Returns 1/Γ(1 + dx) − 1 for dx in [−0.5, 1.5], the identity that gamma and logInvGamma1p
     * rely on. Arguments outside that range throw LocalizedArgumentException naming the violated
     * bound.
     */
    public static double invGamma1pm(final double dx) {
        if (dx < -0.5) {
            throw new LocalizedArgumentException(LocalizedCoreFormats.NUMBER_TOO_SMALL, dx, -0.5);
        }
        if (dx > 1.5) {
            throw new LocalizedArgumentException(LocalizedCoreFormats.NUMBER_TOO_LARGE, dx, 1.5);
        }
        // Maps dx into t in [−0.5, 0.5]: dx = 1.2 gives t = 0.2, and dx = 0.3 stays 0.3. The sign
        // of t picks the rational approximation, and whether dx exceeded 0.5 picks the final step.
        double t = dx <= 0.5 ? dx : (dx - 0.5) - 0.5;
        final double value;
        if (t < 0.0) {
            double a = 6.247308301164655e-09 * t + 6.116095104481416e-09;
            double b = 1.9575583661463974e-10 * t - 6.077618957228252e-08;
            b = b * t + 9.926418406727737e-07;
            b = b * t - 6.4304548177935305e-06;
            b = b * t - 8.514194324403149e-06;
            b = b * t + 0.0004939449793824468;
            b = b * t + 0.026620534842894922;
            b = b * t + 0.203610414066807;
            b = b * t + 1.0;
            double c = a / b;
            c = c * t - 2.056338416977607e-07;
            c = c * t + 1.133027231981696e-06;
            c = c * t - 1.2504934821426706e-06;
            c = c * t - 2.013485478078824e-05;
            c = c * t + 0.0001280502823881162;
            c = c * t - 0.00021524167411495098;
            c = c * t - 0.0011651675918590652;
            c = c * t + 0.0072189432466631;
            c = c * t - 0.009621971527876973;
            c = c * t - 0.04219773455554433;
            c = c * t + 0.16653861138229148;
            c = c * t - 0.04200263503409524;
            c = c * t - 0.6558780715202539;
            c = c * t - 0.42278433509846713;
            value = dx > 0.5 ? t * c / dx : (c + 0.5 + 0.5) * dx;
        } else {
            // t >= 0
            double a = 4.343529937408594e-15 * t - 1.2494415722763663e-13;
            a = a * t + 1.5728330277104463e-12;
            a = a * t + 4.686843322948848e-11;
            a = a * t + 6.820161668496171e-10;
            a = a * t + 6.8716741130671986e-09;
            a = a * t + 6.116095104481416e-09;
            double b = 0.00026923694661863613 * t + 0.004956830093825887;
            b = b * t + 0.054642130860422966;
            b = b * t + 0.3056961078365221;
            b = b * t + 1.0;
            double c = a / b;
            c = c * t - 2.056338416977607e-07;
            c = c * t + 1.133027231981696e-06;
            c = c * t - 1.2504934821426706e-06;
            c = c * t - 2.013485478078824e-05;
            c = c * t + 0.0001280502823881162;
            c = c * t - 0.00021524167411495098;
            c = c * t - 0.0011651675918590652;
            c = c * t + 0.0072189432466631;
            c = c * t - 0.009621971527876973;
            c = c * t - 0.04219773455554433;
            c = c * t + 0.16653861138229148;
            c = c * t - 0.04200263503409524;
            c = c * t - 0.6558780715202539;
            c = c * t + 0.5772156649015329;
            value = dx > 0.5 ? t / dx * (c - 0.5 - 0.5) : dx * c;
        }
        return value;
    }

    /**
     * Returns c0 + Σ ci/(x+i) for i = 1..14, adding from the last coefficient down. Callers here
     * pass only x above 8, so no denominator is zero.
     */
    public static double lanczosSum(final double x) {
        double sum = 0.0;
        for (int i = lanczosCoefficients.length - 1; i > 0; --i) {
            sum += lanczosCoefficients[i] / (x + i);
        }
        return sum + lanczosCoefficients[0];
    }

    /**
     * Returns ln Γ(x) for x > 0, and NaN for NaN, zero or negative x. Below 0.5 it uses ln Γ(1+x)
     * − ln x, up to 2.5 it takes ln Γ(1 + (x−1)) directly, up to 8 it uses a recurrence product,
     * and beyond 8 the Lanczos form in log space.
     */
    public static double logGamma(double x) {
        double ret;
        if (Double.isNaN(x) || (x <= 0.0)) {
            ret = Double.NaN;
        } else {
            if (x < 0.5) {
                double s = logInvGamma1p(x) - MathFunctions.log(x, null);
                ret = s;
            }
             else if (x <= 2.5) {
                ret = logInvGamma1p((x - 0.5) - 0.5);
            } else if (x <= 8.0) {
                // n = floor(x − 1.5) keeps x − (n + 1) in [0.5, 1.5). For x = 5.3, n = 3 and prod
                // = 4.3 · 3.3 · 2.3, so the result is ln Γ(2.3) + ln prod = ln Γ(5.3).
                int n = (int)MathFunctions.floor(x - 1.5);
                double prod = 1.0;
                for (int i = 1; i <= n; ++i) {
                    prod *= x - i;
                }
                ret = logInvGamma1p(x - (n + 1)) + MathFunctions.log(prod, null);
            } else {
                double sum = lanczosSum(x);
                double tmp = x + LANCZOS_G + 0.5;
                ret = ((x + 0.5) * MathFunctions.log(tmp, null)) - tmp + halfLogTwoPi + MathFunctions.log(sum / x, null);
            }
        }
        return ret;
    }

    /**
     * Returns −log1p(invGamma1pm(dx)), which equals ln Γ(1 + dx); the same bounds as invGamma1pm
     * are checked first.
     */
    public static double logInvGamma1p(final double dx) {
        if (dx < -0.5) {
            throw new LocalizedArgumentException(LocalizedCoreFormats.NUMBER_TOO_SMALL, dx, -0.5);
        }
        if (dx > 1.5) {
            throw new LocalizedArgumentException(LocalizedCoreFormats.NUMBER_TOO_LARGE, dx, 1.5);
        }
        return -MathFunctions.log1p(invGamma1pm(dx));
    }

    /**
     * Returns P(a, x), and NaN for NaN input, a ≤ 0 or x < 0. For x ≥ a + 1 it returns 1 − Q;
     * otherwise it sums the series Σ xⁿ / (a(a+1)…(a+n)).
     */
    public static double regularizedGammaP(double a, double x, double epsilon, int maxIterations) {
        double ret;
        if (Double.isNaN(a) || Double.isNaN(x) || (a <= 0.0) || (x < 0.0)) {
            ret = Double.NaN;
        } else if (x == 0.0) {
            ret = 0.0;
        } else if (x >= a + 1) {
            ret = 1.0 - regularizedGammaQ(a, x, epsilon, maxIterations);
        } else {
            double n = 0.0;
            double an = 1.0 / a;
            double sum = an;
            // Stops when the newest term is within epsilon of the sum in relative terms, at
            // maxIterations, or when the sum overflows. A stop at maxIterations throws even if
            // that last step converged, and maxIterations ≤ 0 throws at once.
            while (MathFunctions.abs(an/sum) > epsilon &&
                   n < maxIterations &&
                   sum < Double.POSITIVE_INFINITY) {
                n +=1.0;
                an *= x / (a + n);
                sum += an;
            }
            if (n >= maxIterations) {
                throw new LocalizedStateException(LocalizedCoreFormats.MAX_COUNT_EXCEEDED, maxIterations);
            } else if (Double.isInfinite(sum)) {
                ret = 1.0;
            } else {
                // Multiplies the series by the prefactor e^−x · x^a / Γ(a), formed in log space.
                // For a = 1 and x = 0.5 the series sums to about 1.29744, and 0.5 · e^−0.5 ·
                // 1.29744 ≈ 0.39347 = 1 − e^−0.5.
                ret = MathFunctions.exp(-x + (a * MathFunctions.log(x, null)) - logGamma(a)) * sum;
            }

        }
        return ret;
    }

    /**
     * Returns Q(a, x) = 1 − P(a, x): NaN for the same inputs as P, and 1 at x = 0. Below a + 1 it
     * returns 1 − P; otherwise it evaluates a continued fraction.
     */
    public static double regularizedGammaQ(double a, double x, double epsilon, int maxIterations) {
        double ret;
        if (Double.isNaN(a) || Double.isNaN(x) || (a <= 0.0) || (x < 0.0)) {
            ret = Double.NaN;
        } else if (x == 0.0) {
            ret = 1.0;
        } else if (x < a + 1.0) {
            ret = 1.0 - regularizedGammaP(a, x, epsilon, maxIterations);
        } else {
            // scaleValue gives the k-th partial denominator 2k + 1 − a + x, and offsetValue gives
            // the k-th partial numerator k(a − k). Their x parameter shadows the outer x but
            // receives the same value.
            MyTargetHelper cf = new MyTargetHelper(0) {
                @Override
                public final double scaleValue(double x, int k) {
                    return ((2.0 * k) + 1.0) - a + x;
                }

                @Override
                public final double offsetValue(double x, int k) {
                    return ( k * (a - k));
                }
            };
            // evaluates the continued fraction with the modified Lentz method
            double c = cf.scaleValue(x, 0);
            // A start or update value that Tolerance.isClose finds within 1e-50 of zero is
            // replaced by 1e-50, so the divisions that follow stay finite.
            if (Tolerance.isClose(c, 0.0, 1e-50)) {
                c = 1e-50;
            }
            int n = 1;
            double d = 0.0;
            double h = c;
            for (; n < maxIterations; n++) {
                final double an = cf.scaleValue(x, n);
                final double bn = cf.offsetValue(x, n);
                double dN = d * bn + an;
                if (Tolerance.isClose(dN, 0.0, 1e-50)) {
                    dN = 1e-50;
                }
                c = bn / c + an;
                if (Tolerance.isClose(c, 0.0, 1e-50)) {
                    c = 1e-50;
                }
                d = 1.0 / dN;
                final double delta = c * d;
                h *= delta;
                if (Double.isInfinite(h)) {
                    throw new LocalizedStateException(LocalizedCoreFormats.CONTINUED_FRACTION_INFINITY_DIVERGENCE, x);
                }
                if (Double.isNaN(h)) {
                    throw new LocalizedStateException(LocalizedCoreFormats.CONTINUED_FRACTION_NAN_DIVERGENCE, x);
                }
                // Converges when the factor last applied to h is within epsilon of 1. For a = 1
                // and x = 2 the first step gives c = 4, d = 0.25 and delta = 1, so h stays 2 and
                // the result is 0.5 · 2e^−2 = e^−2.
                if (MathFunctions.abs(delta - 1.0) < epsilon) {
                    break;
                }
            }
            // Running out of iterations without convergence throws. With maxIterations ≤ 1 the
            // loop never runs, so this check always throws.
            if (n >= maxIterations) {
                throw new LocalizedStateException(LocalizedCoreFormats.NON_CONVERGENT_CONTINUED_FRACTION, maxIterations, x);
            }
            ret = 1.0 / h;
            ret *= MathFunctions.exp(-x + (a * MathFunctions.log(x, null)) - logGamma(a));
        }

        return ret;
    }
}
