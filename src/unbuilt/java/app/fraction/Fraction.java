package app.fraction;

import org.hipparchus.exception.LocalizedCoreFormats;
import app.error.LocalizedArgumentException;
import app.error.LocalizedException;
import app.error.LocalizedStateException;

import app.algebra.Algebra;
import app.algebra.AlgebraElement;
import app.math.MathFunctions;
import views.ViewFinder;

import java.io.Serializable;
import java.math.BigInteger;

public final class Fraction extends Number implements AlgebraElement<Fraction>, Comparable<Fraction>, Serializable {

    /** A fraction representing "2 / 1". */
    public static final Fraction TWO = new Fraction(2);

    /** A fraction representing "1 / 1". */
    public static final Fraction ONE = new Fraction(1);

    /** A fraction representing "0". */
    public static final Fraction ZERO = new Fraction(0);

    /** A fraction representing "-1 / 1". */
    public static final Fraction MINUS_ONE = new Fraction(-1);

    static {
        new Fraction(4, 5);
        new Fraction(1, 5);
        new Fraction(1, 2);
        new Fraction(1, 4);
        new Fraction(1, 3);
        new Fraction(3, 5);
        new Fraction(3, 4);
        new Fraction(2, 5);
        new Fraction(2, 4);
        new Fraction(2, 3);
        BigInteger.valueOf(100);
    }

    /** The constant part of the hash code. */
    private static final int HASH_CONSTANT = 629;

    /** The multiplier of the hash code. */
    private static final int HASH_MULTIPLIER = 37;

    /** The numerator of this fraction. */
    public final BigInteger numerator;

    /** The denominator of this fraction. */
    public final BigInteger denominator;

    /**
     * Create a fraction given the double value and a maximum error allowed,
     * using the convergents of its continued fraction.
     *
     * @param value the double value to convert
     * @param epsilon maximum error allowed. The resulting fraction is within <code>epsilon</code>
     *        of <code>value</code>, in absolute terms.
     * @param maxIterations maximum number of convergents
     * @throws LocalizedStateException if the continued fraction failed to converge
     *         within the maximum number of iterations or if the
     *         absolute value of the value is too large to be represented as
     *         a fraction {@link Integer#MAX_VALUE} in absolute value.
     */
    public Fraction(double value, double epsilon, int maxIterations) {

        long overflow = Integer.MAX_VALUE;
        double r0 = value;
        long a0 = (long)MathFunctions.round(r0);
        if (MathFunctions.abs(a0) > overflow) {
            throw new LocalizedStateException(LocalizedCoreFormats.FRACTION_CONVERSION_OVERFLOW, value, a0, 1l);
        }

        // check for (almost) integer arguments, which should not go to iterations.
        if (MathFunctions.abs(a0 - value) < epsilon) {
            this.numerator = BigInteger.valueOf(a0);
            this.denominator = BigInteger.ONE;
            return;
        }

        long p0 = 1;
        long q0 = 0;
        long p1 = a0;
        long q1 = 1;

        long p2 = 0;
        long q2 = 1;

        int n = 0;
        boolean stop = false;
        do {
            ++n;
            double r1 = 1.0 / (r0 - a0);
            long a1 = (long)MathFunctions.round(r1);
            p2 = (a1 * p1) + p0;
            q2 = (a1 * q1) + q0;
            if (p2 > overflow || q2 > overflow) {
                // with zero epsilon an overflowing convergent ends the iterations
                // and the last usable convergent is returned.
                if (epsilon == 0.0 && MathFunctions.abs(q1) < overflow) {
                    stop = true;
                }
                else {
                    throw new LocalizedStateException(LocalizedCoreFormats.FRACTION_CONVERSION_OVERFLOW, value, p2, q2);
                }
            }

            final double convergent = (double)p2 / (double)q2;
            if (n < maxIterations && MathFunctions.abs(convergent - value) > epsilon && q2 < overflow) {
                p0 = p1;
                p1 = p2;
                q0 = q1;
                q1 = q2;
                a0 = a1;
                r0 = r1;
            }
            else {
                stop = true;
            }
        } while (!stop);

        if (n >= maxIterations) {
            throw new LocalizedStateException(LocalizedCoreFormats.FAILED_FRACTION_CONVERSION, value, maxIterations);
        }

        if (q2 < overflow) {
            this.numerator = BigInteger.valueOf(p2);
            this.denominator = BigInteger.valueOf(q2);
        }
        else {
            this.numerator = BigInteger.valueOf(p1);
            this.denominator = BigInteger.valueOf(q1);
        }
    }

    /**
     * Create a fraction from an int.
     *
     * @param num the numerator.
     */
    public Fraction(int num) {
        this(BigInteger.valueOf(num), BigInteger.ONE);
    }

    /**
     * Create a fraction from a BigInteger.
     *
     * @param num the numerator.
     */
    public Fraction(BigInteger num) {
        this(num, BigInteger.ONE);
    }

    /**
     * Creates a fraction from an int {@code numerator} and an int
     * {@code denominator}.
     *
     * @param num the numerator, for example the three in 'three sevenths'.
     * @param den the denominator, for example the seven in 'three sevenths'.
     *
     */
    public Fraction(final int num, final int den) {
        this(BigInteger.valueOf(num), BigInteger.valueOf(den));
    }

    /**
     * Creates a fraction exactly equal to the given double value.
     * <p>
     * The value is split into an integer mantissa and a power of 2. For
     * positive exponents the mantissa is multiplied by {@code 2^exponent}
     * and the denominator is 1; for negative exponents the fraction is
     * {@code mantissa / 2^(-exponent)}.
     *
     * @param value The double value to convert to a fraction.
     * @throws LocalizedArgumentException if {@code value}
     *         is {@code Double.NaN}, {@code Double.POSITIVE_INFINITY}, or
     *         {@code Double.NEGATIVE_INFINITY};
     */
    public Fraction(double value) {
        if (Double.isNaN(value)) {
            throw new LocalizedArgumentException(LocalizedCoreFormats.NAN_VALUE_CONVERSION);
        }
        if (Double.isInfinite(value)) {
            throw new LocalizedArgumentException(LocalizedCoreFormats.INFINITE_VALUE_CONVERSION);
        }
        // compute m and k such that value == m * 2^k
        final long bits    = Double.doubleToLongBits(value);
        final long sign     = bits & 0x8000000000000000L;
        final long exponent = bits & 0x7ff0000000000000L;
        long m        = bits & 0xfffffffffffffL;
        if (exponent != 0) {
            // (1 ..53 digits in base 2) = 52 fraction bits + 1 hidden bit
            m |= 0x10000000000000L;
        }
        if (sign != 0) {
            m = -m;
        }
        int k = ((int) (exponent >> 52)) - 1075; // 1023 + 52 = 1075
        while (((m & 0x1ffffffffffffeL) != 0) && ((m & 0x0000000000000001L) == 0)) {
            m >>= 1;
            ++k;
        }
        if (k < 0) {
            numerator   = BigInteger.valueOf(m);
            denominator = BigInteger.ZERO.flipBit(-k);
        } else {
            numerator   = BigInteger.valueOf(m).multiply(BigInteger.ZERO.flipBit(k));
            denominator = BigInteger.ONE;
        }
    }

    /** {@inheritDoc} */
    @Override
    public Algebra field() {
        return FractionAlgebra.InstanceHolder.instance;
    }

    /**
     * Adds an integer to this fraction.
     *
     * @param value the integer to add
     * @return the sum
     */
    public Fraction add(int value) {
        BigInteger bigValue = BigInteger.valueOf(value);
        ViewFinder.requireNotNull(bigValue);
        if (numerator.signum() == 0) {
            return new Fraction(bigValue);
        }
        if (bigValue.signum() == 0) {
            return this;
        }
        return new Fraction(numerator.add(denominator.multiply(bigValue)), denominator);
    }

    /**
     * Test for equality with another object. If the other object is a fraction then
     * both are reduced to lowest terms and their numerators and denominators are compared.
     * The behavior for other objects is to return false.
     *
     * @param object the reference object which is to be compared with this
     * @return true if the objects are equal; false if object is not a fraction or not
     * equal to this fraction instance
     * @see Object#hashCode()
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Fraction)) {
            return false;
        }

        Fraction other = (Fraction) object;
        BigInteger num;
        BigInteger den;
        BigInteger commonDivisor = other.numerator.gcd(other.denominator);
        if (BigInteger.ONE.compareTo(commonDivisor) < 0) {
            num = other.numerator.divide(commonDivisor);
            den = other.denominator.divide(commonDivisor);
            other = new Fraction(num, den);
        }

        Fraction fraction = this;
        commonDivisor = this.numerator.gcd(this.denominator);
        if (BigInteger.ONE.compareTo(commonDivisor) < 0) {
            num = this.numerator.divide(commonDivisor);
            den = this.denominator.divide(commonDivisor);
            fraction = new Fraction(num, den);
        }

        return fraction.numerator.equals(other.numerator) &&
                fraction.denominator.equals(other.denominator);
    }

    @Override
    public double doubleValue() {
        double result = numerator.doubleValue() / denominator.doubleValue();
        if (Double.isNaN(result)) {
            // Numerator and/or denominator is probably too large to
            // fit in the results in a double value.
            // we want to preserve sign information anyway
            int scale = Math.max(numerator.bitLength(), denominator.bitLength()) - MathFunctions.exponentOf(Double.MAX_VALUE);
            result = numerator.shiftRight(scale).doubleValue() / denominator.shiftRight(scale).doubleValue();
        }
        return result;
    }

    /**
     * Return the float value of the fraction.
     *
     * @return the float value of the fraction.
     */
    @Override
    public float floatValue() {
        float result = numerator.floatValue() / denominator.floatValue();
        if (Double.isNaN(result)) {
            // Numerator and/or denominator is probably too large to
            // fit in the results in a float value.
            // we want to preserve sign information anyway
            int scale = Math.max(numerator.bitLength(), denominator.bitLength())
                    - ((Float.floatToRawIntBits(Float.MAX_VALUE) >>> 23 & 0xff) - 127);
            result = numerator.shiftRight(scale).floatValue() / denominator.shiftRight(scale).floatValue();
        }
        return result;
    }

    /**
     * Gets the fraction as an <tt>int</tt>. This returns the whole number
     * part of the fraction.
     *
     * @return the whole number fraction part
     */
    @Override
    public int intValue() {
        return numerator.divide(denominator).intValue();
    }

    /**
     * Gets the fraction as a <tt>long</tt>. This returns the whole number
     * part of the fraction.
     *
     * @return the whole number fraction part
     */
    @Override
    public long longValue() {
        return numerator.divide(denominator).longValue();
    }

    @Override
    public int hashCode() {
        int result = HASH_CONSTANT + numerator.hashCode();
        result = HASH_MULTIPLIER * result + denominator.hashCode();
        return result;
    }

    /**
     * Compares this object to another based on size.
     *
     * @param object the object to compare to
     * @return -1 if this is less than <tt>object</tt>, +1 if this is greater
     * than <tt>object</tt>, 0 if they are equal.
     */
    public int compareTo(Fraction object) {
        int result = 0;

        BigInteger nOd      = numerator;
        BigInteger dOn      = object.numerator;
        BigInteger nOdSign  = nOd.signum() == 0 ? BigInteger.ZERO : nOd.signum() == 1 ? BigInteger.ONE : BigInteger.ONE.negate();
        BigInteger dOnSign  = dOn.signum() == 0 ? BigInteger.ZERO : dOn.signum() == 1 ? BigInteger.ONE : BigInteger.ONE.negate();

        if (!nOdSign.equals(dOnSign)) {
            result = nOdSign.compareTo(dOnSign) > 0 ? 1 : -1;
        }
        else {
            // same sign: compare the cross products.

            BigInteger firstTerm    = nOd.multiply(object.denominator);
            BigInteger secondTerm   = object.numerator.multiply(denominator);
            result = firstTerm.compareTo(secondTerm);
        }

        return result;
    }

    /**
     * Return the additive inverse of this fraction, returning the result in reduced form.
     */
    public Fraction negate() {
        return new Fraction(numerator.negate(), denominator);
    }

    /**
     * @param object the fraction to add, must not be missing
     * @return a {@code Fraction} instance with the resulting values
     */
    public Fraction add2(Fraction object) {
        ViewFinder.checkNotNull(object, LocalizedCoreFormats.FRACTION);
        if (object.numerator.signum() == 0) {
            return this;
        }
        if (numerator.signum() == 0) {
            return object;
        }

        BigInteger den      = denominator;
        BigInteger denOther = object.denominator;
        BigInteger num      = numerator;
        BigInteger numOther = object.numerator;

        BigInteger numOutput;
        BigInteger denOutput;
        if (den.equals(denOther)) {
            numOutput   = num.add(numOther);
            denOutput   = den;
        }
        else {
            numOutput   = num.multiply(denOther).add(numOther.multiply(den));
            denOutput   = den.multiply(denOther);
        }

        return numOutput.signum() == 0 ? ZERO : new Fraction(numOutput, denOutput);
    }

    public Fraction subtract2(Fraction object) {
        ViewFinder.checkNotNull(object, LocalizedCoreFormats.FRACTION);
        if (object.numerator.signum() == 0) {
            return this;
        }
        if (numerator.signum() == 0) {
            return object.negate();
        }

        BigInteger den      = denominator;
        BigInteger denOther = object.denominator;
        BigInteger num      = numerator;
        BigInteger numOther = object.numerator;

        BigInteger numOutput;
        BigInteger denOutput;
        if (den.equals(denOther)) {
            numOutput   = num.subtract(numOther);
            denOutput   = den;
        }
        else {
            numOutput   = num.multiply(denOther).subtract(numOther.multiply(den));
            denOutput   = den.multiply(denOther);
        }

        return new Fraction(numOutput, denOutput);
    }

    public Fraction multiply2(Fraction object) {
        ViewFinder.checkNotNull(object, LocalizedCoreFormats.FRACTION);
        return numerator.signum() == 0 || object.numerator.signum() == 0 ?
                ZERO :
                    new Fraction(numerator.multiply(object.numerator), denominator.multiply(object.denominator));
    }

    @Override
    public Object divide(Object object) {
        Fraction fraction = (Fraction) object;
        ViewFinder.checkNotNull(fraction, LocalizedCoreFormats.FRACTION);
        if (fraction.numerator.signum() == 0) {
            throw new LocalizedException(LocalizedCoreFormats.ZERO_DENOMINATOR);
        }

        return numerator.signum() == 0 ?
                ZERO :
                    multiply2(new Fraction(fraction.denominator, fraction.numerator));
    }

    /**
     * Returns the <tt>String</tt> representing this fraction,
     * ie "num / dem" or just "num".
     *
     * @return a string representation of the fraction.
     */
    @Override
    public String toString() {
        return
        BigInteger.ONE.equals(denominator) ? numerator.toString() :
            BigInteger.ZERO.equals(numerator) ? "0" :
                numerator + " / " + denominator;
    }

    /**
     * Create a fraction given the numerator and denominator.
     * @param num the numerator.
     * @param den the denominator.
     * @throws LocalizedArgumentException if the denominator is zero.
     */
    public Fraction(final BigInteger num, final BigInteger den) {
        ViewFinder.checkNotNull(num, LocalizedCoreFormats.NUMERATOR);
        ViewFinder.checkNotNull(den, LocalizedCoreFormats.DENOMINATOR);

        if (den.signum() == 0) {
            throw new LocalizedArgumentException(LocalizedCoreFormats.ZERO_DENOMINATOR);
        }

        // normalize zero.
        if (num.signum() == 0) {
            numerator   = BigInteger.ZERO;
            denominator = BigInteger.ONE;
        }
        else {
            final BigInteger gcd = num.gcd(den);
            final BigInteger n;
            final BigInteger d;
            if (BigInteger.ONE.compareTo(gcd) < 0) {
                n = num.divide(gcd);
                d = den.divide(gcd);
            }
            else {
                n = num;
                d = den;
            }
            if (d.signum() == -1) {
                numerator   = n.negate();
                denominator = d.negate();
            }
            else {
                numerator   = n;
                denominator = d;
            }
        }
    }

}
