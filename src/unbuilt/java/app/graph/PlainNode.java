/*
 * Base node with no extra state; its multiset is the base multiset.
 */
package app.graph;

import app.util.SparsePolynomial;

import java.math.BigInteger;

public final class PlainNode extends BaseNode {
    public PlainNode(BigInteger x, SparsePolynomial fx) {
        super(x, fx);
    }
}
