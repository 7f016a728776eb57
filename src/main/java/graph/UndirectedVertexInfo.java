package graph;

import java.io.Serializable;
import java.util.Set;

/** Edges of one vertex of an UndirectedGraph */
public final class UndirectedVertexInfo<V,E> implements Serializable {
		public final Set<E> edges;
		/**
		 * Transient, so null after deserialization; UndirectedGraph recreates it on first access.
		 */
		public transient Set<E>  cachedEdges;  // cached read-only view
		public UndirectedVertexInfo(SetFactory factory, Object vertex) {
			this.edges = factory.newSet();
		}
	}
