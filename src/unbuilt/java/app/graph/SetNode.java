/*
 * Set element that implements Dependency and toggles itself: it leaves the given set if present
 * and joins it otherwise.
 */
package app.graph;

import app.util.SparsePolynomial;

import java.math.BigInteger;
import java.util.HashSet;

public abstract class SetNode extends SetElement implements Dependency {
    public SetNode(BigInteger x, SparsePolynomial fx) {
        super(x, fx);
    }

    @Override
    public final void toggle(HashSet<SetElement> out) {
        if (!out.remove(this))
            out.add(this);
    }
}
