package graph;

import org.jgrapht.util.ArrayUnenforcedSet;

import java.io.Serializable;

/**
 * Creates the edge sets used by the graph classes.
 */
public final class SetFactory<V,E> implements Serializable {

	/** Returns a new, empty edge set */
	public final ArrayUnenforcedSet newSet() {
		// Each call returns a distinct set, so no two vertices or pairs share storage.
		return new ArrayUnenforcedSet(1);
	}
}
