/*
 * Rebuilds a WeightedPath from source to a target using predecessorMap, which maps each vertex to
 * a ValuePair of its distance (first) and the edge it was reached by (second). getPath walks these
 * edges back toward source, prepending each edge and summing its weight. It returns null when the
 * target has no entry or an infinite distance.
 */
package app.graph4;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import app.util2.ValuePair;
import graph.BaseGraph;
import paths.WeightedPath;
import ui.adapter.MyTargetHelper;

public final class PathFinder<V,E>
implements Serializable
{
	public V source;

	public BaseGraph<V, E> graph;
	
	public HashMap predecessorMap;

	public final WeightedPath getPath(V target)
	{
		V source = this.source;
		// A path from the source to itself holds one vertex, no edges and weight 0.
		if (source.equals(target)) return new WeightedPath<V,E>(this.graph, source, source, Collections.singletonList(source), Collections.emptyList(), 0.0D);

		double finalPathWeight = 0.0D;
		LinkedList linkedList = new LinkedList();
		ValuePair ae = (ValuePair)predecessorMap.get(target);
		if ((ae != null) && (!((Double)ae.first).equals(Double.POSITIVE_INFINITY)))
		{
			// walk the predecessor edges back to the source
			Object backtrackVertex = target;
			// The walk stops at the source, at an entry with no edge, or at a vertex without an
			// entry.
			while (ae != null)
			{
				if (backtrackVertex.equals(source)) break;
				Object bte = ae.second;
				if (bte == null) break;
				linkedList.addFirst(bte);
				finalPathWeight += this.graph.getEdgeWeight((E) bte);
				backtrackVertex = MyTargetHelper.getOtherVertex(this.graph, bte, backtrackVertex);
				ae = (ValuePair)predecessorMap.get(backtrackVertex);
			}
			// The vertex list is passed as null, so only the edge list and total weight describe
			// the path.
			return new WeightedPath<V,E>(this.graph, this.source, target, null, linkedList, finalPathWeight);
		}
		return null;
	}
}
