/*
 * Computes all-pairs shortest distances over a BaseGraph with Floyd–Warshall relaxation, lazily on
 * the first shortestDistance call. The constructor sorts the vertices with IndexComparator, gives
 * each one a matrix index in vertexIndex, records degrees, and finds the first sorted positions
 * with degree at least 1 and above 1, which set where the relaxation loops start. shortestDistance
 * fills distances and pathEdges once and then only reads them; pathEdges[u][v] keeps the first
 * edge on the best known path from u to v.
 */
package app.graph4;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import app.util2.IndexComparator;
import graph.BaseGraph;
import mathutil.MathUtils;
import ui.adapter.MyTargetHelper;

public final class FloydWarshall<V,E>
{
	public final BaseGraph<Object, Object> graph;

	public double[][] distances;

	public Object[][] pathEdges;

	public final HashMap vertexIndex;

	public final ArrayList vertices;

	public final ArrayList degrees;

	// first sorted index of a vertex with at least one edge
	public final int minIndex;

	// first sorted index of a vertex with more than one edge
	public final int minBranchIndex;

	public FloydWarshall(BaseGraph<V, E> paramwMinimumSumPathGraph)
	{
		MathUtils.checkNotNull(paramwMinimumSumPathGraph, "Graph is null");
		this.graph = (BaseGraph<Object, Object>) paramwMinimumSumPathGraph;
		this.distances = null;
		this.pathEdges = null;
		this.vertices = new ArrayList(paramwMinimumSumPathGraph.getVertices());
		Collections.sort(this.vertices, new IndexComparator(paramwMinimumSumPathGraph));
		this.degrees = new ArrayList();
		this.vertexIndex = new HashMap(this.vertices.size());
		// Both bounds start at the vertex count, which means none was found; the relaxation loops
		// then run zero times. For degrees [0, 1, 2], minIndex becomes 1 and minBranchIndex
		// becomes 2.
		int m = this.vertices.size();
		int n = this.vertices.size();
		int i = 0;
		Iterator localIteratorForwMinimumSumPathGraph = this.vertices.iterator();
		while (localIteratorForwMinimumSumPathGraph.hasNext())
		{
			Object vertex = localIteratorForwMinimumSumPathGraph.next();
			this.vertexIndex.put(vertex, i);
			int j = paramwMinimumSumPathGraph.getDegree((V) vertex);
			this.degrees.add(j);
			if (j > 1){
				if (i < m) {
					m = i;
				}
				if (i < n){
					n = i;
				}
			}else if (i < m && j == 1) {
				m = i;
			}
			i++;
		}
		this.minIndex = m;
		this.minBranchIndex = n;
	}

	public final double shortestDistance(V source,  V sink)
	{		
		if (!graph.containsVertex(source)) throw new IllegalArgumentException("Graph must contain the source vertex!");
		if (!graph.containsVertex(sink)) throw new IllegalArgumentException("Graph must contain the sink vertex!");

		// The matrices are built only once; later calls only look up a cell.
		if (distances == null)
		{
			int i = vertices.size();
			pathEdges = ((Object[][])Array.newInstance(Object.class, new int[] { i, i }));
			distances = ((double[][])Array.newInstance(Double.TYPE, new int[] { i, i }));
			for (int k = 0; k < i; k++)
			{
				// Infinity marks an unreachable pair, and each vertex is at distance 0 from
				// itself.
				Arrays.fill(distances[k], Double.POSITIVE_INFINITY);
			}
			for (int j = 0; j < i; j++)
			{
				distances[j][j] = 0.0D;
			}
			// In an undirected graph each edge fills both directions and self-loops are skipped.
			// The strict compare keeps the lightest of parallel edges.
			if (graph.getType().isUndirected())
			{
				Iterator localIterator = graph.getEdges().iterator();
				while (localIterator.hasNext())
				{
					Object edge = localIterator.next();
					Object object1 = ((BaseGraph)graph).getEdgeSource(edge);
					Object object2 = ((BaseGraph)graph).getEdgeTarget(edge);
					if (!object1.equals(object2))
					{
						int u = ((Integer)vertexIndex.get(object1)).intValue();
						int v = ((Integer)vertexIndex.get(object2)).intValue();
						double w = ((BaseGraph)graph).getEdgeWeight(edge);
						if (Double.compare(w, distances[u][v]) < 0)
						{
							distances[u][v] = (distances[v][u] = w);
							pathEdges[u][v] = (pathEdges[v][u] = edge);
						}
					}
				}
			}
			else
			{
				for (Object vertex :  graph.getVertices())
				{
					int u = ((Integer)vertexIndex.get(vertex)).intValue();
					for (Object edge : graph.getEdgesOf(vertex))
					{
						Object other = MyTargetHelper.getOtherVertex(graph, edge, vertex);
						// In a directed graph only edges leaving the vertex are entered, so u->v
						// is set and v->u is not.
						if (!vertex.equals(other) && vertex.equals(((BaseGraph)graph).getEdgeSource(edge)))
						{
							int v = ((Integer)vertexIndex.get(other)).intValue();
							double w = ((BaseGraph)graph).getEdgeWeight(edge);
							if (Double.compare(w, distances[u][v]) < 0)
							{
								distances[u][v] = w;
								pathEdges[u][v] = edge;
							}
						}
					}
				}
			}	
			// Here w is the intermediate vertex. For example, d[u][w]=2, d[w][v]=3 and
			// d[u][v]=infinity give 5. An infinite leg keeps the sum infinite, so unreachable
			// pairs stay unreachable.
			for (int w = minBranchIndex; w < i; w++)
			{
				for (int u = minIndex; u < i; u++)
				{
					if (u != w)
					{
						for (int v = minIndex; v < i; v++)
						{
							if (u != v)
							{
								if (v == w)
								{
									continue;
								}
								double alt = distances[u][w] + distances[w][v];
								if (Double.compare(alt, distances[u][v]) < 0)
								{
									distances[u][v] = alt;
									// The path goes through w, so its first edge is the first edge
									// from u toward w.
									pathEdges[u][v] = pathEdges[u][w];
								}
							}
						}
					}
				}
			}
		}
		// The result is positive infinity when the sink cannot be reached from the source.
		return distances[((Integer)vertexIndex.get(source)).intValue()][((Integer)vertexIndex.get(sink)).intValue()];
	}
}
