package app.graph3;

import java.util.LinkedHashSet;
import java.util.Set;

import collection.CollectionWrapper;

/**
 * A set that wraps a {@link LinkedHashSet}.
 */
public final class EdgeSet<V> extends CollectionWrapper<V> implements Set<V> {
    /**
     * Creates a new object wrapping the given set.
     */
    public EdgeSet(final LinkedHashSet<V> segment) {
        // Only a LinkedHashSet is accepted, so the wrapped set keeps insertion order.
        super(segment);
    }
}
