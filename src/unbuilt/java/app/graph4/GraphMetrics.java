/*
 * Derives eccentricities, diameter, radius, center and periphery of a BaseGraph from FloydWarshall
 * distances. computeEccentricities runs once and stores each vertex's greatest distance to the
 * other vertices, then takes the maximum as diameter and the minimum as radius. getCenter and
 * getPeriphery call it first, then collect the vertices whose eccentricity equals the radius or
 * the diameter within 1e-9.
 */
package app.graph4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import graph.BaseGraph;

public final class GraphMetrics<V,E>
{
	public final BaseGraph<V,E> graph;

	public final FloydWarshall shortestPaths;

	public LinkedHashMap eccentricities;

	public double diameter;

	public double radius;

	public GraphMetrics(BaseGraph<V,E> paramMinimumSumPathGraph)
	{
		this.graph = paramMinimumSumPathGraph;
		this.shortestPaths = new FloydWarshall(paramMinimumSumPathGraph);
		this.eccentricities = null;
		this.diameter = 0.0D;
		// The radius starts at infinity and the diameter at 0, so the first eccentricity seen
		// replaces both.
		this.radius = Double.POSITIVE_INFINITY;
	}

	public final void computeEccentricities()
	{
		// A non-null map means the values are already computed, so repeat calls do nothing.
		if (this.eccentricities != null) return;
		this.eccentricities = new LinkedHashMap();
		if (graph.getType().isUndirected())
		{
			ArrayList localArrayListForFloatefBag = new ArrayList(graph.getVertices());
			double[] arrayOfDouble = new double[localArrayListForFloatefBag.size()];
			// Undirected distances are symmetric, so each unordered pair is computed once and
			// updates both vertices. Three vertices need 3 lookups instead of 9.
			for (int m = 0; m < localArrayListForFloatefBag.size() - 1; m++)
			{
				for (int n = m + 1; n < localArrayListForFloatefBag.size(); n++)
				{
					double d = ((Double)shortestPaths.shortestDistance(localArrayListForFloatefBag.get(m), localArrayListForFloatefBag.get(n))).doubleValue();
					arrayOfDouble[m] = Double.max(arrayOfDouble[m], d);
					arrayOfDouble[n] = Double.max(arrayOfDouble[n], d);
				}
			}
			for (int i = 0; i < localArrayListForFloatefBag.size(); i++)
			{
				this.eccentricities.put(localArrayListForFloatefBag.get(i), arrayOfDouble[i]);
			}
		}
		else
		{
			// For a directed graph, eccentricity is the largest distance from v to any vertex,
			// including v itself at 0.
			Iterator iw = graph.getVertices().iterator();
			while (iw.hasNext())
			{
				Object v = iw.next();
				double ecc = 0.0D;
				Iterator localIterator2 = graph.getVertices().iterator();
				while (localIterator2.hasNext())
				{
					Object u = localIterator2.next();
					double dist = ((Double)shortestPaths.shortestDistance(v, u)).doubleValue();
					// A vertex that cannot reach some other vertex gets an infinite eccentricity.
					ecc = Double.max(ecc, dist);
				}
				this.eccentricities.put(v, ecc);
			}
		}
		// With no vertices, diameter and radius are both set to 0.
		if (this.eccentricities.isEmpty())
		{
			this.diameter = 0.0D;
			this.radius = 0.0D;
			return;
		}
		Iterator localIterator1 = graph.getVertices().iterator();
		while (localIterator1.hasNext())
		{
			Object vertex =  localIterator1.next();
			this.diameter = Math.max(this.diameter, ((Double)this.eccentricities.get(vertex)).doubleValue());
			this.radius = Math.min(this.radius, ((Double)this.eccentricities.get(vertex)).doubleValue());
		}
	}

	public final LinkedHashSet getCenter()
	{
		computeEccentricities();
		LinkedHashSet localLinkedHashSeta = new LinkedHashSet();
		for (Map.Entry localEntry : (Set<Map.Entry>) this.eccentricities.entrySet())
		{
			double value = ((Double)localEntry.getValue()).doubleValue();
			// Values within 1e-9 of the radius count as equal; otherwise the exact comparison
			// decides.
			if ((Math.abs(value - this.radius) < 1e-09 ? 0 : Double.compare(value, this.radius)) == 0)
			{
				localLinkedHashSeta.add(localEntry.getKey());
			}
		}
		return localLinkedHashSeta;
	}

	public final LinkedHashSet getPeriphery()
	{
		computeEccentricities();
		LinkedHashSet localLinkedHashSeta = new LinkedHashSet();
		for (Map.Entry localEntry : (Set<Map.Entry>) this.eccentricities.entrySet())
		{
			double value = ((Double)localEntry.getValue()).doubleValue();
			if ((Math.abs(value - this.diameter) < 1e-09 ? 0 : Double.compare(value, this.diameter)) == 0)
			{
				localLinkedHashSeta.add(localEntry.getKey());
			}
		}
		return localLinkedHashSeta;
	}
}
