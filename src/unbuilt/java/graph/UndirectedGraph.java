/*
 * Stores an undirected graph: each vertex keeps one edge set, and edgeMap keeps, per UnorderedPair
 * of endpoints, the edges joining them. Adding goes through getEdge to reject a pair that already
 * has an edge, then insertEdge records the edge at both endpoints and in the pair's bucket.
 * Queries go through getVertexInfo, which adds an empty entry for an unknown vertex.
 * outgoingEdgesOf, edgesOf and incomingEdgesOf all return the same cached read-only view of that
 * one set, and in and out degree both equal degreeOf. edgeAccess is read only by degreeOf, to
 * count loops twice when self-loops are allowed.
 */
package graph;

import graphcore.EdgeAccess;
import graphutil.EdgeSupplier;
import app.util2.UnorderedPair;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Maintains and keeps track of lists of edges attached to a particular
 * vertex.
 */
public final class UndirectedGraph<V,E> implements Graph<Object,Object>, Serializable {
	
	public EdgeAccess<Object,Object> edgeAccess;
	public SetFactory setFactory;
	public HashMap edgeMap;
	public LinkedHashMap vertexMap;
	
	
	
	@Override
	public final boolean addEdge(Object source, Object target, Object e) {
		if(getEdge(source,target)!=null) return false;
		insertEdge(source, target, e);
		return true;
	}
	
	@Override public final Object addEdgeSupplied(Object source, Object target, EdgeSupplier supplier) {
		if(getEdge(source,target)!=null) return null;
		// The supplier runs only when no edge joins the pair yet, so a rejected pair creates no
		// edge.
		Object e = supplier.get();
		insertEdge(source, target, e);
		return  e;
	}
	
	@Override
	public final void insertEdge(Object source, Object target, Object e) {		
		getVertexInfo(source).edges.add(e);
		// A self-loop is stored once in its vertex's set; degreeOf makes up for this by counting
		// it as two.
		if(!source.equals(target)) getVertexInfo(target).edges.add(e);
		// insert the edge in the edge map.
		UnorderedPair key = new UnorderedPair(source, target);
		HashMap em = edgeMap;
		Set bucket = (Set) em.get(key);
		// The bucket is made with its first edge; as with the vertex sets, repeated inserts of one
		// edge are kept as duplicates.
		if(bucket==null) {
			bucket = setFactory.newSet();
			bucket.add(e);
			em.put(key, bucket);
		} else bucket.add(e);
	}
	
	/** returns an existing vertex interface, or inserts a new one */
	public final UndirectedVertexInfo getVertexInfo(Object vertex) {
		LinkedHashMap vertexMap = this.vertexMap;
		UndirectedVertexInfo vertexInfo = (UndirectedVertexInfo) vertexMap.get(vertex);
		if(vertexInfo==null) {
			vertexInfo = new UndirectedVertexInfo(setFactory, vertex);
			vertexMap.put(vertex, vertexInfo);
		}
		return vertexInfo;
	}

	@Override
	public final int degreeOf(Object vertex) {
		final EdgeAccess<Object,Object> ea = edgeAccess;
		// Loops are found by comparing the endpoints reported by edgeAccess; with edges a–a and
		// a–b, vertex a's set has size 2 but degree 3.
		if(ea.getType().allowsSelfLoops()) {
			// a loop counts twice
			int result = 0;
			for(Object edge : getVertexInfo(vertex).edges) {
				if(ea.sourceOf(edge).equals(ea.targetOf(edge))) result+=2;
				else result++;
			}
			return result;
		} else { 
			// Without self-loops every stored edge has two distinct endpoints, so the set size is
			// the degree.
			return getVertexInfo(vertex).edges.size();
		}
	}

	@Override
	public final Set<Object> outgoingEdgesOf(Object vertex) {
		UndirectedVertexInfo vertexInfo = getVertexInfo(vertex);
		Set edges = vertexInfo.edges;
		// cachedEdges is shared with edgesOf and incomingEdgesOf, so whichever is called first
		// creates the view the other two return; it is transient and rebuilt after
		// deserialization.
		Set result = vertexInfo.cachedEdges;
		if(result==null) {
			result = Collections.unmodifiableSet(edges);
			vertexInfo.cachedEdges = result;
		}
		return result;
	}

	/**
	 * Every edge both leaves and arrives, so with edges a–b and a–c vertex a has in 2, out 2 and
	 * degree 2.
	 */
	@Override public final int outDegreeOf(Object vertex) { return degreeOf(vertex); }
	@Override public final int inDegreeOf(Object vertex)  { return degreeOf(vertex); }

	@Override public final Set<Object> edgesOf(Object vertex) {
		UndirectedVertexInfo vertexInfo = getVertexInfo(vertex);
		Set edges = vertexInfo.edges;
		Set result = vertexInfo.cachedEdges;
		if(result==null) {
			result = Collections.unmodifiableSet(edges);
			vertexInfo.cachedEdges = result;
		}
		return result;
	}

	@Override public final Set<Object> incomingEdgesOf(Object vertex) {
		UndirectedVertexInfo vertexInfo = getVertexInfo(vertex);
		Set edges = vertexInfo.edges;
		Set result = vertexInfo.cachedEdges;
		if(result==null) {
			result = Collections.unmodifiableSet(edges);
			vertexInfo.cachedEdges = result;
		}
		return result;
	}

	@Override
	public final Object getEdge(Object v1, Object v2) {
		UnorderedPair key = new UnorderedPair(v1, v2);
		Set edges = (Set) edgeMap.get(key);
		// Returns the first stored edge for the pair; an empty bucket yields null, and no vertex
		// is created.
		if(edges==null || edges.isEmpty()) return null;
		else return edges.iterator().next();
	}
	
	@Override
	public final boolean addVertex(Object vertex) {
		LinkedHashMap vertexMap = this.vertexMap;
		// Looks in the map directly so a vertex already present, even one added implicitly by a
		// query, returns false.
		if(((UndirectedVertexInfo) vertexMap.get(vertex))==null) {
			vertexMap.put(vertex, new UndirectedVertexInfo(this.setFactory, vertex));
			return true;
		} else return false;
	}
	
	/**
	 * Live key set in insertion order, including vertices created by queries.
	 */
	@Override public final Set<Object> vertexSet() { return this.vertexMap.keySet(); }
}
