/*
 * Base node whose computed multiset also holds its own index with multiplicity 2, on top of the
 * base multiset from its indices and coefficients.
 */
package app.graph;

import sets.Multiset;
import app.util.SparsePolynomial;

import java.math.BigInteger;

public final class LeafNode extends BaseNode {
    public final int index;

    public LeafNode(BigInteger x, SparsePolynomial fx, int index) {
        super(x, fx);
        this.index = index;
    }

    @Override
    public final Multiset computeSet() {
        Multiset S = baseSet();
        S.addMultiple(this.index, 2);
        return S;
    }
}
