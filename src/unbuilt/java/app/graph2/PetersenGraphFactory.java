package app.graph2;

import collect.NameMap;
import expression.ExprEdge;
import util.function.ValueSupplier;
import generators.PetersenParameters;
import graph.AbstractGraph;
import graph.DefaultGraph;
import graph.GraphType;
import graphutil.ClassSupplier;

import java.util.ArrayList;

public final class PetersenGraphFactory implements ValueSupplier
{
	@Override
	public final Object get()
	{
		final NameMap graphs = GraphRegistry.graphs;
		// A new CounterSupplier per call restarts vertex numbering at 1 for every graph built.
		final AbstractGraph graph = new DefaultGraph
											  <>(
													  new GraphRegistry.CounterSupplier(),
													  new ClassSupplier( ExprEdge.class ),
													  new GraphType( false, true, false, false, false, true, true )
											  );

		/*
			Generalized Petersen graph: the outer vertices form a cycle, each outer vertex is
			joined to its inner vertex, and each inner vertex is joined to the inner vertex
			that lies k steps further on.
		 */
			final PetersenParameters petersen = new PetersenParameters();

			//noinspection rawtypes
			final ArrayList outer = new ArrayList<>( petersen.n );
			//noinspection rawtypes
			final ArrayList inner = new ArrayList<>( petersen.n );
			// Vertices are added alternately, so outer i is numbered 2i + 1 and inner i is
			// numbered 2i + 2. For example, i = 0 gives 1 and 2, and i = 1 gives 3 and 4.
			for( int i = 0; i < petersen.n; i++ ) {
				outer.add( graph.addVertex() );
				inner.add( graph.addVertex() );
			}

			for( int i = 0; i < petersen.n; i++ ) {
				// The modulo closes the outer cycle by joining the last outer vertex back to outer
				// 0.
				graph.addEdge(
						outer.get( i ),
						outer.get( (i + 1) % petersen.n )
				);
				graph.addEdge(
						outer.get( i ),
						inner.get( i )
				);
				// Inner steps wrap the same way. For example, with n = 5 and k = 2, i = 4 joins
				// inner 4 to inner 1.
				graph.addEdge(
						inner.get( i ),
						inner.get( (i + petersen.k) % petersen.n )
				);
			}

		return graph;
	}
}
