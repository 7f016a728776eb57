package app.graph3;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A spanning tree, given by its weight and the set of its edges.
 */
public final class SpanningTree<E> implements Iterable<E>, Serializable {
    public final LinkedHashSet<E> edges;
    public final double weight;

    /** Creates a new object from known data. */
    public SpanningTree(final LinkedHashSet<E> edges, final double weight) {
        // The set is stored by reference, not copied, so later changes to it show through edges
        // and the iterator.
        this.edges = edges;
        this.weight = weight;
    }

    @Override
    public final Iterator<E> iterator() {
        // Iteration follows the set's insertion order.
        return this.edges.iterator();
    }

    @Override
    public final String toString() {
        return "Spanning-Tree [weight=" + this.weight + ", edges="
                + this.edges + "]";
    }
}
