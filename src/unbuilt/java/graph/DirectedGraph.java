/*
 * Stores a directed graph in two maps that must agree: vertexMap keeps, in insertion order, each
 * vertex's incoming and outgoing edge sets, and edgeMap keeps, per ordered (source, target) pair,
 * the edges between them. addEdge and addEdgeSupplied first ask getEdge whether the pair already
 * has an edge, then insertEdge updates both vertex entries and the pair's bucket. Queries reach
 * vertices through getVertexInfo, which adds an empty entry for an unknown vertex, so reading a
 * degree can grow vertexSet. The class sets none of its four public fields, so they must be
 * assigned before the first call.
 */
package graph;

import graphcore.EdgeAccess;
import graphutil.ArrayListSet;
import graphutil.EdgeSupplier;
import pairs.OrderedPair;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public final class DirectedGraph<V,E> implements Graph<Object,Object>, Serializable {
	public EdgeAccess<Object,Object> edgeAccess;
	public SetFactory setFactory;
	public HashMap edgeMap;
	public LinkedHashMap vertexMap;
	
	@Override public final boolean addEdge(Object source, Object target, Object e) {
		if(getEdge(source,target)!=null) return false;
		insertEdge(source, target, e);
		return true;
	}
	
	/**
	 * The supplier is called only after the pair is found free, so a rejected pair never creates
	 * an edge object.
	 */
	@Override public final Object addEdgeSupplied(Object source, Object target, EdgeSupplier supplier) {
		if(getEdge(source,target)!=null) return null;
		Object e = supplier.get();
		insertEdge(source, target, e);
		return e;
	}
	
	/**
	 * No duplicate check here: the sets come from SetFactory as ArrayUnenforcedSet, so inserting
	 * the same edge twice stores it twice and raises both degrees by two.
	 */
	@Override public final void insertEdge(Object source, Object target, Object edge) {
		getVertexInfo(source).outEdges.add(edge);
		// For a self-loop source equals target, so the edge lands in both sets of the same vertex.
		getVertexInfo(target).inEdges.add(edge);
		// insert the edge in the edge map.
		OrderedPair key = new OrderedPair(source, target);
		HashMap em = edgeMap;
		Set bucket = (Set) em.get(key);
		// The bucket is created with its first edge, so a bucket in the map is never empty after
		// insertEdge.
		if(bucket==null) {
			bucket = setFactory.newSet();
			bucket.add(edge);
			em.put(key, bucket);
		} else bucket.add(edge);
	}
	
	/** returns an existing vertex interface, or inserts a new one */
	public final DirectedVertexInfo getVertexInfo(Object vertex) {
		LinkedHashMap vertexMap = this.vertexMap;
		DirectedVertexInfo vertexInfo = (DirectedVertexInfo) vertexMap.get(vertex);
		if(vertexInfo==null) {
			vertexInfo = new DirectedVertexInfo(setFactory, vertex);
			vertexMap.put(vertex, vertexInfo);
		}
		return vertexInfo;
	}

	/**
	 * A self-loop is in both inEdges and outEdges, so it counts twice; with edges a→a and a→b,
	 * vertex a has in 1, out 2, degree 3.
	 */
	@Override public final int degreeOf(Object vertex) {
		return inDegreeOf(vertex) + outDegreeOf(vertex);
	}

	@Override
	public final Set<Object> outgoingEdgesOf(Object vertex) {
		DirectedVertexInfo vertexInfo = getVertexInfo(vertex);
		Set outEdges = vertexInfo.outEdges;
		// The read-only view wraps the live set, so later inserts show through it; the field is
		// transient, so after deserialization it is null and rebuilt here.
		Set result = vertexInfo.unmodifiableOutEdges;
		if(result==null) {
			result = Collections.unmodifiableSet(outEdges);
			vertexInfo.unmodifiableOutEdges = result;
		}
		return result;
	}

	@Override
	public final int outDegreeOf(Object vertex) {
		return getVertexInfo(vertex).outEdges.size();
	}

	@Override
	public final int inDegreeOf(Object vertex) {
		return getVertexInfo(vertex).inEdges.size();
	}
	
	@Override
	public final Set<Object> edgesOf(Object vertex) {
		final ArrayListSet edges = new ArrayListSet(getVertexInfo(vertex).inEdges);
		final EdgeAccess<Object,Object> ea = edgeAccess;
		if(ea.getType().allowsSelfLoops()) {
			// loops are already among the incoming edges
			for(Object outEdge : getVertexInfo(vertex).outEdges) {
				// A loop is in both sets of its vertex, so it is skipped here to appear once; with
				// a→a and a→b, inEdges gives {a→a} and the loop adds only a→b.
				if(!vertex.equals(ea.targetOf(outEdge))) {
					edges.add(outEdge);
				}
			}
		} else edges.addAll(getVertexInfo(vertex).outEdges);
		return Collections.unmodifiableSet(edges);
	}
	
	@Override
	public final Set<Object> incomingEdgesOf(Object vertex) {
		DirectedVertexInfo vertexInfo = getVertexInfo(vertex);
		Set inEdges = vertexInfo.inEdges;
		Set result = vertexInfo.unmodifiableInEdges;
		if(result==null) {
			result = Collections.unmodifiableSet(inEdges);
			vertexInfo.unmodifiableInEdges = result;
		}
		return result;
	}

	@Override
	public final Object getEdge(Object source, Object target) {
		OrderedPair key = new OrderedPair(source, target);
		Set edges = (Set) edgeMap.get(key);
		// An existing but empty bucket also yields null; unlike the queries above, this lookup
		// never adds a vertex.
		if(edges==null || edges.isEmpty()) return null;
		else return edges.iterator().next();
	}
	
	@Override
	public final boolean addVertex(Object vertex) {
		LinkedHashMap vertexMap = this.vertexMap;
		// Reads the map directly rather than through getVertexInfo, so it can report whether the
		// vertex was new.
		if(((DirectedVertexInfo) vertexMap.get(vertex))==null) {
			vertexMap.put(vertex, new DirectedVertexInfo(setFactory, vertex));
			return true;
		} else return false;
	}

	/**
	 * The key set is a live view in insertion order and includes vertices added implicitly by
	 * queries.
	 */
	@Override public final Set<Object> vertexSet() { return this.vertexMap.keySet(); }
	
}
