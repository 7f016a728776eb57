/*
 * Maps graph names to factories and serves them through the GraphData builtin. registerGraphs
 * fills the shared map and installs GraphDataFunction, which looks up a string name and wraps a
 * freshly built graph in a data expression. CounterSupplier numbers the vertices.
 */
package app.graph2;

import collect.NameMap;
import config.Config;
import data.DataExpr;
import engine.Engine;
import eval.AbstractFunctionEvaluator;
import expression.BuiltinSymbol;
import expression.Exprs;
import expression.IntegerNumber;
import util.function.ValueSupplier;
import graphapi.Graph;
import interfaces.Expression;
import interfaces.ExpressionList;
import interfaces.StringValue;
import interfaces.Symbol;
import logging.Log;
import support.MapFactory;

import java.io.Serializable;

public final class GraphRegistry
{
	/**
	 * Shared name-to-factory map. GraphData casts each value to ValueSupplier.
	 */
	public static final NameMap graphs = MapFactory.newNameMap();

	/**
	 * Registers the named graph factories and installs the GraphData evaluator.
	 */
	public static void registerGraphs() {
		graphs.put( "PetersenGraph", new PetersenGraphFactory() );
		graphs.put( "PappusGraph", new PappusGraphFactory() );

		final BuiltinSymbol graphData = Exprs.GraphData;
		graphData.evaluator = new GraphDataFunction();
	}

	public static final class GraphDataFunction extends AbstractFunctionEvaluator
	{
		@Override public final Expression evaluate(final ExpressionList args, final Engine context )
		{
			try {
				if( args.hasOneArgument() &&
						args.arg1().isString()
				) {
					final String s =
							((StringValue)args.arg1())
							.toString();

					// Each lookup calls get on the factory, so every GraphData call builds a new
					// graph.
					final ValueSupplier valueSupplier = (ValueSupplier) graphs.get( s );
					if( valueSupplier != null ) {
						final Graph object = (Graph)valueSupplier.get();

						return new DataExpr<>(
												   Exprs.Graph,
												object
										   );
					}

					// An unknown name reports a message. A non-string or missing argument, or a
					// RuntimeException, ends in NIL.
					return context.message( "GraphData: no value associated with the specified graph name: " + s );
				}
			} catch( final RuntimeException e ) {
				final Log.Logger logger = Config.LOGGER;
			}

			return Exprs.NIL;
		}

		@Override public final int[] expectedArgSize()
		{
			return ArgumentCounts.ONE_ARG;
		}

		@Override public final ExpressionList options()
		{
			return
					Exprs.list(
							Exprs.rule(
									Exprs.DefaultOptionName,
									Exprs.DefaultOptionValue ) );
		}
	}

	/**
	 * Supplies consecutive integers starting at 1, used as graph vertices.
	 */
	public static final class CounterSupplier implements
			 ValueSupplier, Serializable
	{
		public int nNext = 1;

		@Override
		public final Object get() {
			// Post-increment: the first call returns 1 and the next returns 2. The Petersen
			// factory creates a new counter for each graph, so numbering restarts at 1.
			final int current = nNext++;
			final Symbol[] symbols = Exprs.SYMBOLS;
			return IntegerNumber.valueOfInt( current );
		}
	}
}
