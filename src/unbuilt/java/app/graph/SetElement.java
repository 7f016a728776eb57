/*
 * Common base for graph elements: holds a BigInteger value with the indices and coefficients of
 * its polynomial, and bases equality on the runtime class and value alone.
 */
package app.graph;

import sets.Multiset;
import app.util.SparsePolynomial;

import java.math.BigInteger;

public abstract class SetElement {
    public final int hash;
    public final int[] indices;
    public final short[] coefficients;
    public final BigInteger value;

    public SetElement(BigInteger x, SparsePolynomial fx) {
        this.value = x;
        this.hash = x.hashCode();

        // Copies the first fx.size factors and exponents into new arrays of exact length, so later
        // changes to fx's arrays do not reach this element.
        int[] indices = new int[fx.size];
        System.arraycopy((int[]) fx.factors, 0, indices, 0, indices.length);
        this.indices = indices;

        short[] coefficients = new short[fx.size];
        System.arraycopy((short[]) fx.exponents, 0, coefficients, 0, coefficients.length);
        this.coefficients = coefficients;
    }

    /**
     * Each index appears as many times as its coefficient.
     */
    public final Multiset baseSet() {
        Multiset Q = new Multiset<>();
        for (int i = 0; i < this.indices.length; i++)
            Q.addMultiple(this.indices[i], this.coefficients[i]);
        return Q;
    }

    public abstract Multiset computeSet();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Instances of different subclasses are never equal, even with the same value.
        if (obj == null || getClass() != obj.getClass()) return false;
        SetElement other = (SetElement) obj;
        if (this.hash != other.hash) return false;
        return this.value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return "A = {" + this.value + "}, Q = {" + computeSet().describe() + "}";
    }
}
