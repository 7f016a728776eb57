package app.math.roots;

import java.math.BigInteger;
import java.util.Random;

import numbers.BigIntegerConstants;

public final class NewtonRoot {
    public static final int ZERO;

    static {
        ZERO = 0;
        new Random();
    }

    /**
     * Brackets the square root of an integer by Newton iteration.
     *
     * @param x the number to find the square root of
     * @param a the starting guess
     * @return a pair of integers around the root, both equal when the root is exact
     */
    public static BigInteger[] bracketSquareRoot(BigInteger x, BigInteger a) {
        BigInteger a_n;
        // The guess a must be nonzero. A zero guess, or a zero estimate later (e.g. x=0), throws
        // ArithmeticException.
        BigInteger _a_n = x.divide(a).add(a).shiftRight(1);

        while (true) {
            a_n = x.divide(_a_n).add(_a_n).shiftRight(1);

            // Integer steps can alternate between two values, so iteration stops once they differ
            // by at most one. Example: x=10, a=1 gives 5, 3, 3, then {3, 4}.
            if ((a_n.subtract(_a_n).abs()).bitLength() <= 1) {
                break;
            }

            _a_n = a_n;
        }

        int r = a_n.multiply(a_n).compareTo(x);
        if (r < ZERO) {
            return new BigInteger[] {a_n, a_n.add(BigIntegerConstants.ONE)};
        } else if (r > ZERO) {
            return new BigInteger[] {a_n.subtract(BigIntegerConstants.ONE), a_n};
        }
        return new BigInteger[] {a_n, a_n};
    }
}
