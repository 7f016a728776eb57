/*
 * Set node depending on a single id, which it also adds once to its base multiset; getIds returns
 * a fresh one-element array each call.
 */
package app.graph;

import sets.Multiset;
import app.util.SparsePolynomial;

import java.math.BigInteger;

public final class SingletonNode extends SetNode {
    public final int id;

    public SingletonNode(BigInteger x, SparsePolynomial fx, int id) {
        super(x, fx);
        this.id = id;
    }

    @Override
    public final Integer[] getIds() {
        return new Integer[]{this.id};
    }

    @Override
    public final Multiset computeSet() {
        Multiset Q = baseSet();
        Q.add(this.id);
        return Q;
    }
}
