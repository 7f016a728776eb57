package graph;

import graphutil.EdgeSupplier;

import java.util.Set;

/** The basic functionality for a graph data structure, optimized for 
 * traversal of its edges and storing vertex information*/
public interface Graph<V,E> {
	/** adds the specified edge if no edge connects source and target yet; returns whether it was added */
	public boolean addEdge(V source, V target, E e);
	/** Adds the edge given by the supplier if no edge connects source and target yet;
	 * returns the added edge, or null.*/
	public Object addEdgeSupplied(Object source, Object target, EdgeSupplier supplier);
	/** inserts the edge from source to target */
	public void insertEdge(Object source, Object target, Object edge);
	
	/** the total number of edges leaving or arriving to a vertex */
	int degreeOf(V vertex);
	/** edges whose source is this vertex */
	Set<E> outgoingEdgesOf(V vertex);
	/** the number of edges leaving this vertex*/
	int outDegreeOf(V vertex);
	/** the number of edges arriving at this vertex*/
	int inDegreeOf(V vertex);
	
	/** Returns all edges of a vertex.*/
	Set<E> edgesOf(V vertex);
	/** edges whose target is this vertex */
	Set<E> incomingEdgesOf(V vertex);
	
	/** returns the first matching edge, or null if there is none */
	E getEdge(V source, V target);
	/** adds the vertex to the graph, if not already present (regardless of
	 * whether the vertex is contained in any edge */
	boolean addVertex(V vertex);
	/**
	 * In both graph classes this is a live key view of the vertex map, in insertion order. Their
	 * edge queries add any vertex they are asked about, so querying can grow this set.
	 */
	Set<V> vertexSet();  // the set of vertices in this graph
}
