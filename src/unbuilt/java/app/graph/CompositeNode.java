/*
 * Several set elements treated as one resolvable dependency: its ids are the indices left with odd
 * parity across its members, and toggling flips each member in a set. Equality and hashing come
 * from the member set captured at construction.
 */
package app.graph;

import sets.Multiset;

import java.util.Arrays;
import java.util.HashSet;

public final class CompositeNode implements Resolvable {
    public final Integer[] activeIds;
    public final int hash;
    public final SetElement[] members;

    public CompositeNode(HashSet<SetElement> basis) {
        this.members = new SetElement[basis.size()];
        HashSet<Integer> right = new HashSet<>();
        int z = 0;
        for (SetElement r : basis) {
            this.members[z++] = r;
            // An index flips in or out of right for each member carrying it with an odd
            // coefficient, so it survives only if an odd number of members do; members with odd
            // indices {1,2} and {2,3} leave {1,3}.
            for (int j = 0; j < r.indices.length; j++) {
                if ((r.coefficients[j] & 1) != 1) continue;
                Integer t = r.indices[j];
                if (!right.remove(t))
                    right.add(t);
            }
        }
        this.activeIds = right.toArray(new Integer[right.size()]);
        this.hash = basis.hashCode();
    }

    @Override
    public final Integer[] getIds() {
        return this.activeIds;
    }

    @Override
    public final void toggle(HashSet<SetElement> storage) {
        for (SetElement b : this.members) {
            if (!storage.remove(b))
                storage.add(b);
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.activeIds.length == 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof CompositeNode)) return false;
        CompositeNode r = (CompositeNode) obj;
        if (this.hash != r.hash) return false;
        // Compares member arrays position by position, and members follow the iteration order of
        // the basis set they came from.
        return Arrays.equals(this.members, r.members);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        Multiset A = new Multiset<>();
        Multiset Q = new Multiset<>();
        for (SetElement s : this.members) {
            A.add(s.value);
            Q.addAll(s.computeSet());
        }
        return "A = {" + A.describe() + "}, Q = {" + Q.describe() + "}";
    }
}
