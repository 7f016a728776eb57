package app.math.roots;

import java.math.BigInteger;
import java.util.Random;

import bignum.BigIntegerConstants;
import doubles.DoubleConversions;

public final class BigIntegerRoots {
    static {
        new Random();
    }

    /**
     * Brackets the {@code t}-th root of {@code n}.
     *
     * @return a pair of integers around the root, both equal when the root is exact
     */
    public static BigInteger[] nthRoot(BigInteger n, int t) {
        // The root has at most bitLength/t + 1 bits, here at most three, so each bit is tried from
        // the top down.
        if (n.bitLength() / t <= 2) {
            // small roots: build the result bit by bit
            BigInteger low = BigIntegerConstants.ZERO;
            // Example: n=100, t=3 keeps 4 (64 ≤ 100); 6 and 5 overshoot, so the result is {4, 5}.
            for (int i = n.bitLength() / t; i >= 0; --i) {
                BigInteger b = low.setBit(i);
                int j = n.compareTo(b.pow(t));
                if (j >= 0) {
                    if (j == 0) {
                        return new BigInteger[] {b, b};
                    } else {
                        low = b;
                    }
                }
            }
            return new BigInteger[] {low, low.add(BigIntegerConstants.ONE)};
        }
        // start from a floating point estimate
        BigInteger f;
        final int bl = n.bitLength();
        // doubleValue becomes infinite near 1024 bits.
        if (bl >= 1024) {
            // shift down so the value fits into a double, then scale the estimate back up
            final int k = bl - 1022;
            final int m = k / t;
            final double h = Math.pow(n.shiftRight(k).doubleValue(), 1d / t);
            f = DoubleConversions.toBigIntegerShifted(Math.pow(2.0, k / (double) t - m) * h, m);
        } else {
            f = DoubleConversions.toBigInteger(Math.pow(n.doubleValue(), 1d / t));
        }
        int comp = f.pow(t).compareTo(n);
        if (comp == 0) {
            return new BigInteger[] {f, f};
        }
        // An estimate already within one of the root is bracketed without iterating.
        if (comp < 0) {
            BigInteger next = f.add(BigIntegerConstants.ONE);
            if (next.pow(t).compareTo(n) > 0) {
                return new BigInteger[] {f, next};
            }
        } else {
            BigInteger prev = f.subtract(BigIntegerConstants.ONE);
            if (prev.pow(t).compareTo(n) < 0) {
                return new BigInteger[] {prev, f};
            }
        }
        // refine the estimate by Newton iteration
        int s = t - 1;
        BigInteger tValue = BigInteger.valueOf(t);
        try {
            BigInteger e;
            do {
                // This is the integer Newton step for f^t = n: (n / f^(t-1) - f) / t.
                e = n.divide(f.pow(s)).subtract(f).divide(tValue);
                f = e.add(f);
            } while (e.abs().bitLength() > 1);   // stop once the step is at most one
        } catch (ArithmeticException a) {
            // a zero estimate ends the iteration
        }

        // Truncating division can leave f one off, so its neighbours are tested.
        comp = f.pow(t).compareTo(n);
        if (comp == 0) {
            return new BigInteger[] {f, f};
        } else if (comp < 0) {
            BigInteger next = f.add(BigIntegerConstants.ONE);
            return next.pow(t).compareTo(n) > 0 ? new BigInteger[] {f, next}
                    : new BigInteger[] {next, next};
        } else {
            BigInteger prev = f.subtract(BigIntegerConstants.ONE);
            return prev.pow(t).compareTo(n) < 0 ? new BigInteger[] {prev, f}
                    : new BigInteger[] {prev, prev};
        }
    }
}
