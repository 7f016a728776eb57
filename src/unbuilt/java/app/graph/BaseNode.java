/*
 * Set element whose dependency ids are the indices it carries with an odd coefficient; toggling
 * adds or removes the node itself, so repeated toggles act as XOR.
 */
package app.graph;

import sets.Multiset;
import app.util.SparsePolynomial;

import java.math.BigInteger;
import java.util.HashSet;

public abstract class BaseNode extends SetElement implements Resolvable {
    public final Integer[] activeIds;

    public BaseNode(BigInteger x, SparsePolynomial fx) {
        super(x, fx);
        HashSet<Integer> set = new HashSet<>();
        // The HashSet keeps each odd-coefficient index once, and activeIds follows the set's
        // iteration order.
        for (int i = 0; i < this.indices.length; i++) {
            if ((this.coefficients[i] & 1) == 1)
                set.add(this.indices[i]);
        }
        this.activeIds = set.toArray(new Integer[set.size()]);
    }

    @Override
    public final Integer[] getIds() {
        return this.activeIds;
    }

    @Override
    public final void toggle(HashSet<SetElement> storage) {
        if (!storage.remove(this))
            storage.add(this);
    }

    @Override
    public final boolean isEmpty() {
        return this.activeIds.length == 0;
    }

    @Override
    public Multiset computeSet() {
        return baseSet();
    }
}
