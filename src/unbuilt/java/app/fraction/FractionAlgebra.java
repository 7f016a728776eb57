/*
 * Supplies Fraction's zero, its one and its element type. Fraction.field returns the single
 * InstanceHolder.instance, and because equals compares identity and hashCode is fixed, only that
 * same object counts as equal.
 */
package app.fraction;

import java.io.Serializable;

import app.algebra.Algebra;
import app.algebra.AlgebraElement;

public final class FractionAlgebra implements Algebra, Serializable {

    @Override
    public Object zero() {
        return Fraction.ZERO;
    }

    @Override
    public Object one() {
        return Fraction.ONE;
    }

    @Override
    public Class<? extends AlgebraElement<Fraction>> type() {
        return Fraction.class;
    }

    @Override
    public boolean equals(Object object) {
        return this == object;
    }

    @Override
    public int hashCode() {
        return 1986455602;
    }

    public static final class InstanceHolder {
        /**
         * This instance is created when InstanceHolder is first accessed, following Java's class
         * initialization rules.
         */
        public static final FractionAlgebra instance = new FractionAlgebra();
    }

}
