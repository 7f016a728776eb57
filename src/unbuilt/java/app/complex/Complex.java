/*
 * Complex numbers with double real and imaginary parts. Sums, differences, products and quotients
 * with another ComplexNumber each return a new instance, and the scalar and real-only variants
 * scale or shift the parts. The zero, one and real tests and equals use the
 * NumericPrecision.isNearlyEqual tolerance. The division guards, angle's real-axis branch and
 * toString test for exact zero instead. compareTo ranks values by magnitudeSquared and then by
 * angle.
 */
package app.complex;

import algebra.AbstractFunction;

import algebra.ComplexNumber;

import app.numeric2.NumericPrecision;

/**
 * The values never change after construction. Only cachedString is filled in later, by toString.
 */
public final class Complex extends AbstractFunction implements ComplexNumber {
    /**
     * Built in the static block as 1+0i, and ZERO as 0+0i.
     */
    public static final Complex ONE;
    public static final Complex ZERO;
    /**
     * Stays null until the first toString call fills it, and is reused after that.
     */
    public String cachedString;
    public final int hash;
    public final double imaginary;
    public final double real;

    static {
        // These two instances are built but not kept in any field.
        new Complex(-1.0d);
        ONE = new Complex(1.0d);
        ZERO = new Complex(0.0d);
        new Complex(0.0d, 1.0d);
    }

    public Complex(double d) {
        this(d, 0.0d);
    }

    @Override
    public final double angle() {
        if (isZero()) {
            return 0.0d;
        }
        double re = this.real;
        double im = this.imaginary;
        // If real is exactly 0, the result is ±π/2 by the sign of imaginary. Values that isZero
        // accepts within tolerance return 0.
        return re != 0.0d ? Math.atan2(im, re) : im > 0.0d ? 1.5707963267948966d : -1.5707963267948966d;
    }

    /**
     * (a+bi)/(c+di) = ((ac+bd) + (bc−ad)i)/(c²+d²). For example, (1+2i)/(1+i) = (3+i)/2 =
     * 1.5+0.5i. Only an exactly zero divisor throws.
     */
    public final Complex quotient(ComplexNumber complexNumber) {
        // Dividing by 3+4i gives 25 here. A divisor whose squared magnitude underflows to exactly
        // 0, such as 1e-200, also throws, even though its parts are nonzero.
        double magnitudeSquared = complexNumber.magnitudeSquared();
        if (magnitudeSquared != 0.0d) {
            double otherReal = complexNumber.getReal();
            double re = this.real;
            double otherImaginary = complexNumber.getImaginary();
            double im = this.imaginary;
            // Holds −d·a, so the imaginary numerator becomes c·b − d·a.
            double crossTerm = complexNumber.getImaginary() * (-re);
            return new Complex(((otherImaginary * im) + (otherReal * re)) / magnitudeSquared, ((complexNumber.getReal() * im) + crossTerm) / magnitudeSquared);
        }
        throw new IllegalArgumentException("divide by zero");
    }

    @Override
    public final Complex divide(ComplexNumber complexNumber) {
        // Delegates to quotient, so division by exact zero throws there.
        return quotient(complexNumber);
    }

    @Override
    public final Complex divideByScalar(double d) {
        // Only exact zero throws. Tiny divisors give very large results.
        if (d != 0.0d) {
            return new Complex(this.real / d, this.imaginary / d);
        }
        throw new IllegalArgumentException("divide by zero");
    }

    @Override
    public final boolean hasImaginary() {
        // Always the opposite of isReal. A part within tolerance of zero counts as no imaginary
        // part.
        return !NumericPrecision.isNearlyEqual(this.imaginary, 0.0d);
    }

    @Override
    public final Complex subtractReal(double d) {
        // Only the real part moves. For example, (3+2i) minus 1 gives 2+2i.
        return new Complex(this.real - d, this.imaginary);
    }

    @Override
    public final double getImaginary() {
        return this.imaginary;
    }

    @Override
    public final double magnitudeSquared() {
        double re = this.real;
        double im = this.imaginary;
        // No square root is taken. Callers compare or divide by the squared value directly, so
        // 3+4i gives 25 rather than 5.
        return (im * im) + (re * re);
    }

    @Override
    public final double getReal() {
        return this.real;
    }

    /**
     * Orders by squared magnitude, then by angle, using exact double comparisons. For example, 1
     * sorts before j (angle 0 against π/2), and both sort before 2.
     */
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // An argument that is not a ComplexNumber fails this cast with ClassCastException.
        ComplexNumber complexNumber = (ComplexNumber) obj;
        double magnitudeSquared = magnitudeSquared();
        double otherMagnitudeSquared = complexNumber.magnitudeSquared();
        // The angle tie-break below runs only when neither squared magnitude is smaller than the
        // other.
        if (!(magnitudeSquared < otherMagnitudeSquared)) {
            if (!(magnitudeSquared > otherMagnitudeSquared)) {
                double angle = angle();
                double otherAngle = complexNumber.angle();
                if (angle < otherAngle) {
                    return -1;
                }
                if (!(angle > otherAngle)) {
                    return 0;
                }
            }
            return 1;
        }
        return -1;
    }

    public final Complex subtract(ComplexNumber complexNumber) {
        return new Complex(this.real - complexNumber.getReal(), this.imaginary - complexNumber.getImaginary());
    }

    @Override
    public final Complex multiplyByScalar(double d) {
        // Both parts are scaled, so (1+2i)·3 gives 3+6i.
        return new Complex(this.real * d, this.imaginary * d);
    }

    public final boolean isReal() {
        return NumericPrecision.isNearlyEqual(this.imaginary, 0.0d);
    }

    @Override
    public final boolean isZero() {
        // Uses the NumericPrecision tolerance, so values near zero count as zero.
        return NumericPrecision.isNearlyEqual(this.real, 0.0d) && NumericPrecision.isNearlyEqual(this.imaginary, 0.0d);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof ComplexNumber) {
            ComplexNumber complexNumber = (ComplexNumber) obj;
            // Each part is compared separately within tolerance, so 1+0i equals any ComplexNumber
            // whose parts are both near 1 and 0.
            if (NumericPrecision.isNearlyEqual(this.real, complexNumber.getReal()) && NumericPrecision.isNearlyEqual(this.imaginary, complexNumber.getImaginary())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean isOne() {
        return NumericPrecision.isNearlyEqual(this.real, 1.0d) && NumericPrecision.isNearlyEqual(this.imaginary, 0.0d);
    }

    public final Complex addReal(double d) {
        // The imaginary part is unchanged, so (1+2i) plus 4 gives 5+2i.
        return new Complex(d + this.real, this.imaginary);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        // Formatted once and reused, which works because real and imaginary are final. A value of
        // (1, -2) prints as "1.000-j 2.000", since only the outer padding is trimmed. Both parts
        // zero, including -0.0, prints "0".
        if (this.cachedString == null) {
            StringBuffer stringBuffer = new StringBuffer();
            double re = this.real;
            double im = this.imaginary;
            // This is false only when both parts are exactly zero. A real part of 1e-20 still
            // prints even though isZero treats it as zero.
            if (re != im || re != 0.0d) {
                // An exactly zero real part is left out, so (0, 2) prints as "j 2.000".
                if (re != 0.0d) {
                    stringBuffer.append(String.format("%6.4g", Double.valueOf(re)));
                }
                if (im > 0.0d) {
                    if (re != 0.0d) {
                        stringBuffer.append("+j");
                    } else {
                        stringBuffer.append("j");
                    }
                    stringBuffer.append(String.format("%6.4g", Double.valueOf(im)));
                } else if (im < 0.0d) {
                    // The sign is written here and the magnitude is formatted below, so the number
                    // never shows a minus of its own.
                    stringBuffer.append("-j");
                    stringBuffer.append(String.format("%6.4g", Double.valueOf(-im)));
                }
            } else {
                stringBuffer.append('0');
            }
            this.cachedString = stringBuffer.toString().trim();
        }
        return this.cachedString;
    }

    @Override
    public final Complex multiply(ComplexNumber complexNumber) {
        double otherReal = complexNumber.getReal();
        double re = this.real;
        double otherImaginary = complexNumber.getImaginary();
        double im = this.imaginary;
        // Holds d·a, the second half of the imaginary part bc + ad.
        double crossTerm = complexNumber.getImaginary() * re;
        // (a+bi)(c+di) = (ac−bd) + (bc+ad)i. For example, (1+2i)(3+4i) = -5+10i.
        return new Complex((otherReal * re) - (otherImaginary * im), (complexNumber.getReal() * im) + crossTerm);
    }

    public Complex(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
        // equals compares within a tolerance, so every value shares one hash.
        this.hash = 0;
    }

    public final Complex add(ComplexNumber complexNumber) {
        // Parts are added component-wise, so (1+2i) + (3+4i) gives 4+6i.
        double sumReal = complexNumber.getReal() + this.real;
        double im = this.imaginary;
        return new Complex(sumReal, complexNumber.getImaginary() + im);
    }
}
