/*
 * Evaluates the Bessel function of the first kind of a non-negative real order at x in [0, 10000].
 * value splits the order into an integer part nu and a fraction alpha. It fills an array with the
 * values for orders alpha through alpha + nu by one of three methods chosen by x: a power series,
 * a large-argument asymptotic series plus forward recurrence, or a backward recurrence normalised
 * by a weighted sum. It also counts how many leading entries were computed. Array and count travel
 * in a BesselResult, from which value returns the requested order or throws.
 */
package app.math.bessel;

import org.hipparchus.exception.LocalizedCoreFormats;
import app.error.LocalizedArgumentException;
import app.error.LocalizedStateException;
import app.math.function.UnivariateFunction;
import app.math.util.MathFunctions;

public final class BesselFunction implements UnivariateFunction {

    /** Factorials 0! through 24!. */
    public static final double[] factorials = {1.0, 1.0, 2.0, 6.0, 24.0, 120.0, 720.0, 5040.0, 40320.0, 362880.0, 3628800.0, 39916800.0, 4.790016E8, 6.2270208E9, 8.71782912E10, 1.307674368E12, 2.0922789888E13, 3.55687428096E14, 6.402373705728E15, 1.21645100408832E17, 2.43290200817664E18, 5.109094217170944E19, 1.1240007277776077E21, 2.585201673888498E22, 6.204484017332394E23};
    public final double order;

    public BesselFunction(double alpha) {
        this.order = alpha;
    }

    @Override
    public final double value(double x) {
        double order = this.order;
        // The cast truncates toward zero, so order 2.3 gives nu 2 and alpha 0.3; n is then 3 and
        // bm holds the orders 0.3, 1.3 and 2.3, the last being the one returned.
        int nu = (int) order;
        double alpha = order - nu;
        int n = nu + 1;
        double[] bm = new double[n];
        int magx = (int) x;
        // ncalc counts the leading bm entries that were computed; it is negative only when the
        // arguments are rejected.
        int ncalc = 0;
        BesselResult result;
        compute: {
            // Negative x, x above 10000 and NaN x (every comparison fails) go to the else branch
            // that sets a negative ncalc. So does a fractional part below 0 or a non-positive n,
            // as from orders such as -0.5 or -1.5.
            if (n > 0 && x >= 0.0 && x <= 10000.0 && alpha >= 0.0 && alpha < 1.0) {
                for (int i = 0; i < n; i++) {
                    bm[i] = 0.0;
                }
                // bigsc is the magnitude below which a final entry is flushed to 0; the
                // backward-recurrence branch raises it in proportion to its normalising sum.
                double bigsc = 8.9e-308;
                if (!(x < 0.0001)) {
                    // n <= magx + 1 means nu <= floor(x). For x = 40.7 the order may reach 40.x,
                    // where forward recurrence from the first two orders stays stable.
                    if (x > 25.0 && n <= magx + 1) {
                        // Asymptotic expansion for large x
                        double[][] table = MathFunctions.lookupTable;
                        // 0.6366197723675814 is 2/π, so xc is the amplitude sqrt(2/(πx)); xin is
                        // 1/(8x), the variable the correction series are written in.
                        double xc = Math.sqrt(0.6366197723675814 / x);
                        double xin = 0.125 / x;
                        double xin2 = xin * xin;
                        int m;
                        // Larger x needs fewer terms: 4 from 130 up, 8 from 35, 11 below that; xm
                        // = 4m seeds the innermost factors.
                        if (x >= 130.0) {
                            m = 4;
                        } else if (x >= 35.0) {
                            m = 8;
                        } else {
                            m = 11;
                        }
                        double xm = m * 4.0;
                        // t is x/(2π) rounded to the nearest integer. Subtracting 2πt as 6.28125
                        // plus a small remainder keeps the reduction accurate, and the last term
                        // shifts the phase by (alpha + 0.5)·π/2.
                        double t = (int) (x / 6.283185307179586 + 0.5);
                        double z = x - 6.28125 * t - t * 0.001935307179586477 - (alpha + 0.5) / 0.6366197723675814;
                        double s = MathFunctions.sin(z);
                        double c = MathFunctions.cos(z);
                        // mu is 2·alpha for the first pass and gains 2 for order alpha + 1, so
                        // each pass builds its (k ± mu) products for its own order.
                        double gnu = alpha * 2.0;
                        double mu = gnu;
                        int i = 1;
                        // Two passes compute orders alpha and alpha + 1 directly into bm[0] and
                        // bm[1]; higher orders come from the recurrence after the loop.
                        while (i <= 2) {
                            double vm1 = xm - 1.0;
                            double vcos = (vm1 + mu) * (vm1 - mu) * xin2 * 0.5;
                            double vm3 = xm - 3.0;
                            double prevSq = (mu + vm3) * (mu - vm3);
                            double[] fact = factorials;
                            // The series are built from the deepest term inward, with factorials
                            // indexed from 2m. With m = 11 the first sinSum reads factorials[23],
                            // inside the 25-entry table.
                            int k = m * 2;
                            double cosSum = vcos * prevSq / fact[k];
                            double vp1 = xm + 1.0;
                            double sinSum = (mu + vp1) * (mu - vp1) * vcos / fact[k + 1];
                            double xk = xm;
                            int j = 2;
                            // Each step lowers xk by 4, adds the reciprocal factorial of the next
                            // shallower term, and multiplies by two (xk ± mu) products and xin²;
                            // prevSq carries the previous a3 product into the sine series.
                            while (j <= m) {
                                xk -= 4.0;
                                double a1 = xk - 1.0;
                                double a1Sq = (a1 + mu) * (a1 - mu);
                                double a3 = xk - 3.0;
                                double a3Sq = (mu + a3) * (mu - a3);
                                cosSum = (1.0 / fact[k - 2] + cosSum) * a1Sq * a3Sq * xin2;
                                sinSum = (1.0 / fact[k - 1] + sinSum) * a1Sq * prevSq * xin2;
                                k -= 2;
                                j++;
                                prevSq = a3Sq;
                            }
                            // Stores xc·((1 + cosSum)·cos z − (mu² − 1)·(1 + sinSum)·xin·sin z).
                            bm[i - 1] = ((cosSum + 1.0) * c - (mu * mu - 1.0) * (sinSum + 1.0) * xin * s) * xc;
                            // With only one order requested, the second pass is skipped and bm is
                            // returned with its single entry counted as computed.
                            if (n == 1) {
                                result = new BesselResult((double[]) bm.clone(), n);
                                break compute;
                            }
                            mu += 2.0;
                            i++;
                            // The next order's phase is z − π/2, which turns cos into sin and sin
                            // into −cos, so c and s are rotated instead of recomputed.
                            double negCos = -c;
                            c = s;
                            s = negCos;
                        }
                        // bm[j] = 2(alpha + j − 1)/x · bm[j−1] − bm[j−2]; for j = 2, twoNu is
                        // 2·alpha + 2, and it grows by 2 per order.
                        if (n > 2) {
                            double twoNu = gnu + 2.0;
                            for (int j = 2; j < n; j++) {
                                bm[j] = bm[j - 1] * twoNu / x - bm[j - 2];
                                twoNu += 2.0;
                            }
                        }
                        ncalc = n;
                    } else {
                        // Backward recurrence, normalised by a sum
                        int m = magx + 1;
                        double en = (m + alpha) * 2.0;
                        double p = en / x;
                        double plast;
                        int scaled;
                        double test;
                        // When nu is at least magx + 2, p is first stepped forward to order nu so
                        // the start lies above every requested order; otherwise it is stepped from
                        // order magx + 1 against the default test of 2E16.
                        if (n - magx >= 3) {
                            int k = magx + 2;
                            plast = 1.0;
                            while (true) {
                                int nstart;
                                overflow: {
                                    if (k <= nu) {
                                        en += 2.0;
                                        double pnext = en * p / x - plast;
                                        // Past 1E292 the next step risks overflow, so p and its
                                        // predecessor are divided by 1E308 and the recurrence
                                        // continues on the scaled values until the value exceeds
                                        // 1.
                                        if (pnext > 1E292) {
                                            double pScaled = pnext / 1E308;
                                            double pPrev = p / 1E308;
                                            int l = k + 1;
                                            plast = pScaled;
                                            double pold = pPrev;
                                            while (true) {
                                                int kNext = k + 1;
                                                en += 2.0;
                                                double pp = en * plast / x - pold;
                                                if (!(pp <= 1.0)) {
                                                    double ratio = en / x;
                                                    // On leaving the scaled loop, test comes from the
                                                    // last two scaled values, p is restored by 1E308,
                                                    // and ncalc drops to k when k < n, so only those
                                                    // orders are computed.
                                                    test = (0.5 - 0.5 / (ratio * ratio)) * (pold * plast) / 1E16;
                                                    p = 1E308 * plast;
                                                    en -= 2.0;
                                                    double[][] table = MathFunctions.lookupTable;
                                                    if (n <= k) {
                                                        ncalc = n;
                                                    } else {
                                                        ncalc = k;
                                                    }
                                                    while (l <= ncalc) {
                                                        double ptemp = en * pScaled / x - pPrev;
                                                        if (ptemp * pScaled > test) {
                                                            break;
                                                        }
                                                        l++;
                                                        pPrev = pScaled;
                                                        pScaled = ptemp;
                                                    }
                                                    // scaled = 1 skips the search for a start point
                                                    // further down; m becomes the order where the scaled
                                                    // run stopped.
                                                    scaled = 1;
                                                    nstart = ncalc;
                                                    break overflow;
                                                }
                                                pold = plast;
                                                k = kNext;
                                                plast = pp;
                                            }
                                        }
                                        plast = p;
                                        p = pnext;
                                        m = k++;
                                        continue;
                                    }
                                    // Order nu was reached without overflow, so every order will
                                    // be computed and the start search continues from nstart = nu.
                                    nstart = nu;
                                    scaled = 0;
                                    test = 2E16;
                                    k = m;
                                    ncalc = n;
                                }
                                if (scaled == 0) {
                                    en = (nstart + alpha) * 2.0;
                                    double[][] table = MathFunctions.lookupTable;
                                    // test becomes at least sqrt(1E16·plast)·sqrt(2p), tying the
                                    // start point to the size p has already reached; en is reset
                                    // to match order nstart.
                                    double sqrt = Math.sqrt(1E16 * plast);
                                    test = MathFunctions.max(test, Math.sqrt(p * 2.0) * sqrt);
                                    m = nstart;
                                    break;
                                }
                                m = k;
                                break;
                            }
                        } else {
                            ncalc = n;
                            test = 2E16;
                            scaled = 0;
                            plast = 1.0;
                        }
                        // p keeps growing with order until it reaches test. The order where it
                        // first does becomes the top of the downward recurrence, with p the trial
                        // value there.
                        if (scaled == 0) {
                            while (true) {
                                m++;
                                en += 2.0;
                                double pnext = en * p / x - plast;
                                if (!(pnext < test)) {
                                    p = pnext;
                                    break;
                                }
                                plast = p;
                                p = pnext;
                            }
                        }
                        // The downward run starts one order above m, with value 1/p and 0 above
                        // it. The scale is arbitrary because every stored entry is divided by sum
                        // at the end.
                        int mm = m + 1;
                        double en2 = en + 2.0;
                        double pVal = 1.0 / p;
                        int twoMm = mm * 2;
                        int half = mm / 2;
                        // parity is 2·(mm mod 2): mm = 7 gives 14 − 12 = 2, mm = 8 gives 0. It
                        // flips each step, so only every other order adds to sum.
                        int parity = twoMm - 4 * half;
                        // em = floor(mm/2) counts the pairs of orders; alpem and alp2em are the
                        // (em − 1 + alpha) and (2em + alpha) factors of each term's weight.
                        double em = half;
                        double alpem = em - 1.0 + alpha;
                        double alp2em = em * 2.0 + alpha;
                        double sum;
                        // At an odd start the top value already contributes alpem·pVal·alp2em/em;
                        // at an even start sum begins at 0.
                        if (parity != 0) {
                            sum = alpem * pVal * alp2em / em;
                        } else {
                            sum = 0.0;
                        }
                        // nend steps bring mm down to n; the values passed on the way lie above
                        // the requested orders and are not stored.
                        int nend = mm - n;
                        int l = 1;
                        double pPlast = 0.0;
                        while (l <= nend) {
                            mm--;
                            en2 -= 2.0;
                            double ptemp = en2 * pVal / x - pPlast;
                            parity = 2 - parity;
                            if (parity != 0) {
                                em -= 1.0;
                                double twoEm = em * 2.0 + alpha;
                                // Reaching mm == 1 ends the descent early without a sum update,
                                // because the order-0 term is added separately below.
                                if (mm == 1) {
                                    pPlast = pVal;
                                    pVal = ptemp;
                                    break;
                                }
                                double emTerm = em - 1.0 + alpha;
                                // With alpha = 0 and em = 1 the factor em − 1 + alpha is 0 and
                                // would reset the accumulated sum to 0, so 1 is used instead.
                                if (emTerm == 0.0) {
                                    emTerm = 1.0;
                                }
                                sum = (twoEm * ptemp + sum) * emTerm / em;
                            }
                            l++;
                            pPlast = pVal;
                            pVal = ptemp;
                        }
                        // After all nend steps mm equals n, so this stores the top requested
                        // order, bm[nu].
                        bm[mm - 1] = pVal;
                        int done;
                        int skipFirst;
                        // A single order finishes the sum at once. Otherwise one more step fills
                        // the slot below. mPrev == 1 means that slot is bm[0], so the general loop
                        // and the bm[0] recurrence are both skipped.
                        if (nend >= 0) {
                            if (n <= 1) {
                                // When alpha is 0 or too small to change 1.0, the gamma scaling
                                // below does not apply, so the order-0 weight is 1 instead of
                                // alpha.
                                double factor = alpha + 1.0 == 1.0 ? 1.0 : alpha;
                                sum = bm[0] * factor + sum;
                                done = 1;
                                skipFirst = 0;
                            } else {
                                int mPrev = mm - 1;
                                en2 -= 2.0;
                                mm -= 2;
                                double ptemp = bm[mm] = pVal * en2 / x - pPlast;
                                if (mPrev == 1) {
                                    mm = mPrev;
                                    done = 0;
                                    skipFirst = 1;
                                } else {
                                    parity = 2 - parity;
                                    if (parity != 0) {
                                        em -= 1.0;
                                        double emTerm = em - 1.0 + alpha;
                                        sum = (ptemp * (em * 2.0 + alpha) + sum) * (emTerm == 0.0 ? 1.0 : emTerm) / em;
                                    }
                                    mm = mPrev;
                                    done = 0;
                                    skipFirst = 0;
                                }
                            }
                        } else {
                            done = 0;
                            skipFirst = 0;
                        }
                        // Each step stores the next lower order two slots below the current pair
                        // and adds even-parity entries to sum. It stops with bm[1] and bm[2]
                        // filled.
                        if (done == 0 && skipFirst == 0) {
                            int count = mm - 2;
                            if (count != 0) {
                                int j = 1;
                                while (j <= count) {
                                    int prev = mm - 1;
                                    en2 -= 2.0;
                                    double ptemp = bm[prev] * en2 / x - bm[mm];
                                    bm[mm - 2] = ptemp;
                                    parity = 2 - parity;
                                    if (parity != 0) {
                                        em -= 1.0;
                                        double twoEm = em * 2.0 + alpha;
                                        double emTerm = em - 1.0 + alpha;
                                        if (emTerm == 0.0) {
                                            emTerm = 1.0;
                                        }
                                        sum = (ptemp * twoEm + sum) * emTerm / em;
                                    }
                                    j++;
                                    mm = prev;
                                }
                            }
                        }
                        if (done == 0) {
                            if (skipFirst == 0) {
                                // bm[0] comes from the same recurrence: 2(alpha + 1)/x · bm[1] −
                                // bm[2].
                                bm[0] = (alpha + 1.0) * 2.0 * bm[1] / x - bm[2];
                            }
                            // The order-0 entry gets weight 2(em − 1) + alpha, with 1 substituted
                            // when that is 0.
                            double emTerm = (em - 1.0) * 2.0 + alpha;
                            double factor = emTerm == 0.0 ? 1.0 : emTerm;
                            sum = bm[0] * factor + sum;
                        }
                        // For alpha above 1e-16 the sum is scaled by Γ(alpha)·(x/2)^−alpha,
                        // turning it into the normaliser for the arbitrary-scale entries.
                        if (MathFunctions.abs(alpha) > 1e-16) {
                            double gamma = Gamma.gamma(alpha);
                            sum *= MathFunctions.pow(x * 0.5, -alpha) * gamma;
                        }
                        // Scaling bigsc by sum keeps the flush test relative to the divided
                        // values: with sum = 1E5, entries below 8.9E-303 before division are set
                        // to 0.
                        if (sum > 1.0) {
                            bigsc = 8.9e-308 * sum;
                        }
                        for (int j = 0; j < n; j++) {
                            if (MathFunctions.abs(bm[j]) < bigsc) {
                                bm[j] = 0.0;
                            }
                            bm[j] /= sum;
                        }
                    }
                } else {
                    // Power series for small x
                    double alphaPlus = alpha + 1.0;
                    double halfx;
                    // For x at or below 8.9e-308, halfx is 0, so tempb is 0 and, for alpha > 0,
                    // tempa is 0.
                    if (x > 8.9e-308) {
                        halfx = 0.5 * x;
                    } else {
                        halfx = 0.0;
                    }
                    double tempa;
                    // tempa = (x/2)^alpha / (alpha·Γ(alpha)), the leading series term (x/2)^alpha
                    // / Γ(alpha + 1); for alpha 0 it is 1.
                    if (alpha != 0.0) {
                        tempa = MathFunctions.pow(halfx, alpha) / (Gamma.gamma(alpha) * alpha);
                    } else {
                        tempa = 1.0;
                    }
                    double tempb;
                    // tempb = −(x/2)² is the numerator of the ratio between successive series
                    // terms; it is dropped when 1 + x rounds to 1.
                    if (x + 1.0 > 1.0) {
                        tempb = -halfx * halfx;
                    } else {
                        tempb = 0.0;
                    }
                    // Two terms: tempa·(1 − (x/2)²/(alpha + 1)). For x = 0 and alpha = 0 this
                    // gives bm[0] = 1.
                    double bm0 = bm[0] = tempa * tempb / alphaPlus + tempa;
                    // ncalc stays 0 when a nonzero x makes bm[0] come out as 0.
                    if (x == 0.0 || bm0 != 0.0) {
                        ncalc = n;
                    }
                    if (n != 1) {
                        // x is 0 here because negatives were rejected, so every higher order is 0.
                        if (x <= 0.0) {
                            for (int j = 1; j < n; j++) {
                                bm[j] = 0.0;
                            }
                        } else {
                            double tover = tempb != 0.0 ? 8.9e-308 / tempb : 1.78e-307 / x;
                            // Each step multiplies tempa by (x/2)/(alpha + j) to get the next
                            // leading term. The first entry that comes out 0 lowers ncalc to j,
                            // marking orders from j up as not computed.
                            for (int j = 1; j < n; j++) {
                                double ratio = tempa / alphaPlus;
                                alphaPlus += 1.0;
                                tempa = ratio * halfx;
                                if (tempa <= tover * alphaPlus) {
                                    tempa = 0.0;
                                }
                                if ((bm[j] = tempa * tempb / alphaPlus + tempa) == 0.0 && ncalc > j) {
                                    ncalc = j;
                                }
                            }
                        }
                    }
                }
            } else {
                // bm[0] is zeroed when it exists. ncalc becomes −1 for n > 0 and n − 1 otherwise,
                // which is always below n, so value throws the bad-argument exception.
                if (n > 0) {
                    bm[0] = 0.0;
                }
                double[][] table = MathFunctions.lookupTable;
                ncalc = (n <= 0 ? n : 0) - 1;
            }
            result = new BesselResult((double[]) bm.clone(), ncalc);
        }
        // validCount ≥ n means every order was computed, and the requested one is returned.
        double[] bm2 = result.value;
        int validCount = result.validCount;
        if (validCount >= n) {
            return bm2[nu];
        } else {
            if (validCount < 0) {
                throw new LocalizedArgumentException(LocalizedCoreFormats.BESSEL_FUNCTION_BAD_ARGUMENT, new Object[]{Double.valueOf(order), Double.valueOf(x)});
            }
            // Fewer orders were computed. If the last computed entry is below 1E-100 in magnitude,
            // bm2[nu] is returned as stored; otherwise a convergence failure is thrown.
            if (MathFunctions.abs(bm2[validCount - 1]) < 1.0E-100d) {
                return bm2[nu];
            }
            throw new LocalizedStateException(LocalizedCoreFormats.BESSEL_FUNCTION_FAILED_CONVERGENCE, new Object[]{Double.valueOf(order), Double.valueOf(x)});
        }
    }

    /**
     * Pairs the computed array with validCount, the number of leading entries computed, where a
     * negative count marks rejected arguments; the constructor clones the array it is given.
     */
    public static final class BesselResult {
        public final double[] value;
        public final int validCount;

        public BesselResult(double[] val, int count) {
            this.value = (double[]) val.clone();
            this.validCount = count;
        }
    }
}
