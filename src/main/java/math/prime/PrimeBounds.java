/*
 * Estimates an upper bound for the n-th prime: a table for n below 6, then closed forms in n, ln n
 * and ln ln n, with the branch picked by the range n falls in.
 */
package math.prime;

public final class PrimeBounds {
    public static final int[] SMALL_PRIMES = {0, 2, 3, 5, 7, 11};

    // Upper estimate of the n-th prime; small n are taken from the table
    public static long nthPrimeBound(long n) {
        if (n < 6) {
            // Index 0 holds 0, so n = 1 gives 2 and n = 5 gives 11; a negative n throws
            // ArrayIndexOutOfBoundsException.
            return SMALL_PRIMES[(int) n];
        }
        double d3 = n;
        double log = Math.log(d3);
        if (n < 8601) {
            // For n = 6: ln 6 ≈ 1.792 and ln ln 6 ≈ 0.583, so (0.6·0.583 + 1.792)·6 ≈ 12.85,
            // rounded up to 13.
            return (long) Math.ceil((Math.log(log) * 0.6d + log) * d3);
        }
        if (n < 34420) {
            return (long) Math.ceil((Math.log(log) + log - 0.9385d) * d3);
        }
        if (n < 39017) {
            return (long) Math.ceil((Math.log(log) * 0.6d + log) * d3);
        }
        if (n < 178974) {
            return (long) Math.ceil((Math.log(log) + log - 0.9484d) * d3);
        }
        double logLog = Math.log(log);
        if (n < 688383) {
            return (long) Math.ceil(((logLog - 1.95d) / log + (log + logLog - 1.0d)) * d3);
        }
        if (n < 8009824) {
            return (long) Math.ceil(((logLog - 2.0d) / log + (log + logLog - 1.0d)) * d3);
        }
        return (long) Math.ceil(((logLog - 2.0d) / log + (log + logLog - 1.0d)
                - (logLog * logLog - logLog * 6.0d + 10.273d) / (2.0d * log * log)) * d3);
    }
}
