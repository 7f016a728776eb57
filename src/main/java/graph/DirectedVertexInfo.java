package graph;

import java.io.Serializable;
import java.util.Set;

/** Incoming and outgoing edges of one vertex of a DirectedGraph */
public final class DirectedVertexInfo<V,E> implements Serializable {
	public final Set<E>                inEdges, outEdges;
	/**
	 * Transient, so null after deserialization; DirectedGraph recreates each view on first access.
	 */
	public transient Set<E>  unmodifiableInEdges, unmodifiableOutEdges;  // cached read-only views
	public DirectedVertexInfo(SetFactory factory, Object vertex) {
		inEdges  = factory.newSet();
		outEdges = factory.newSet();
	}
}
