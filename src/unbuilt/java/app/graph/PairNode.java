/*
 * Set node that depends on exactly two ids, first and second, and adds each of them once to its
 * base multiset. getIds builds a new array on every call.
 */
package app.graph;

import sets.Multiset;
import app.util.SparsePolynomial;

import java.math.BigInteger;

public final class PairNode extends SetNode {
    public final int first;
    public final int second;

    public PairNode(BigInteger x, SparsePolynomial fx, int first, int second) {
        super(x, fx);
        this.first = first;
        this.second = second;
    }

    @Override
    public final Integer[] getIds() {
        return new Integer[]{this.first, this.second};
    }

    @Override
    public final Multiset computeSet() {
        Multiset Q = baseSet();
        Q.add(this.first);
        Q.add(this.second);
        return Q;
    }
}
