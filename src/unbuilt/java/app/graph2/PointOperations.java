/*
 * Turns coordinate lists into geodetic position expressions and measures the distance between two
 * positions. registerPointFunctions installs PointFunction as the GeoPosition evaluator and
 * PointCombineFunction as the GeoDistance evaluator. A distance comes from a geodetic curve on the
 * default ellipsoid. It is returned as a meter quantity wrapped in a unit conversion to miles.
 */
package app.graph2;

import data.GeoPositionExpr;
import engine.Engine;
import eval.AbstractFunctionEvaluator;
import expression.BuiltinSymbol;
import expression.ExprNumber;
import expression.Exprs;
import expression.StringTerm;
import expression.Term;
import geodesy.Ellipsoid;
import geodesy.GeodeticCurve;
import geodesy.GlobalPosition;
import geometry.GeodeticCalculator;
import interfaces.Expression;
import interfaces.ExpressionList;
import interfaces.Symbol;

public final class PointOperations
{
	/**
	 * Registers procedural expressions that are conveniently implemented using classes
	 * defined in this file.
	 */
	public static void registerPointFunctions() {
		final BuiltinSymbol distance = Exprs.GeoDistance;
		final PointCombineFunction combineFunction = new PointCombineFunction();
		distance.evaluator = combineFunction;
		final BuiltinSymbol position = Exprs.GeoPosition;
		final PointFunction pointFunction = new PointFunction();
		position.evaluator = pointFunction;
	}

	public static final class PointFunction extends AbstractFunctionEvaluator
	{
		@Override public final int[] expectedArgSize()
		{
			return ArgumentCounts.ONE_ARG;
		}

		@Override public final Expression evaluate(final ExpressionList args, final Engine context )
		{
			// Only a single vector argument is read, and its entries are converted to doubles.
			if( args.hasOneArgument() && args.arg1().isVector() ) {
				final double[] d = ((ExpressionList)args.arg1()).toDoubleVector();
				// Two numbers get 0.0 as the third component, and three numbers are used as they
				// are. Any other length falls through to NIL.
				if (d.length == 2)
					return new GeoPositionExpr(
							Exprs.GeoPosition,
							new GlobalPosition(
									d[0],
									d[1],
									0.0 ));
				else if (d.length == 3)
					return
							new GeoPositionExpr(
									Exprs.GeoPosition,
									new GlobalPosition(
											d[0],
											d[1],
											d[2] ));
			}

			return Exprs.NIL;
		}
	}

	/**
	 * Distance in miles between two positions, given as position expressions or as
	 * two-element coordinate lists.
	 */
	public static final class PointCombineFunction extends AbstractFunctionEvaluator
	{

		@Override
		public final Expression evaluate(final ExpressionList args, final Engine context) {
			final Expression arg0 = args.arg1();
			final Expression arg1 = args.arg2();

			// Two position expressions use their stored positions directly, including their third
			// components.
			if( arg0 instanceof GeoPositionExpr && arg1 instanceof GeoPositionExpr) {
				final GeodeticCurve
						d =
						GeodeticCalculator.calculateCurve(
								Ellipsoid.DEFAULT,
								((GeoPositionExpr) arg0).position,
								((GeoPositionExpr) arg1).position
						);
				final Symbol[] symbols = Exprs.SYMBOLS;

				// The curve distance is in meters, so it becomes Quantity(distance, "m") nested
				// inside UnitConvert with the target "mi".
				return new Term(
						Exprs.UnitConvert,
						new Term(
								Exprs.Quantity,
								ExprNumber.valueOf( d.distance ),
								StringTerm.valueOf("m")
						),
						StringTerm.valueOf("mi")
				);
			} else if( args.arg1().isAST( 3, Exprs.List ) &&
								 args.arg2().isAST( 3, Exprs.List )
			) {
				// Lists that match isAST(3, List) are read by their first two numbers. Each
				// position gets 0.0 as its third component, unlike the position-expression branch.
				final double[] aDouble = ((ExpressionList)args.arg1()).toDoubleVector();
				final double[] bDouble = ((ExpressionList)args.arg2()).toDoubleVector();

				final GeodeticCurve d =
						GeodeticCalculator.calculateCurve(
								Ellipsoid.DEFAULT,
								new GlobalPosition( aDouble[0], aDouble[1], 0.0 ),
								new GlobalPosition( bDouble[0], bDouble[1], 0.0 )
						);

				return new Term(
						Exprs.UnitConvert,
						new Term(
								Exprs.Quantity,
								ExprNumber.valueOf( d.distance ),
								StringTerm.valueOf("m")
						),
						StringTerm.valueOf("mi")
				);
			}

			// Mixed arguments, such as one position expression and one list, match neither branch
			// and give NIL.
			return Exprs.NIL;
		}

		@Override
		public final int[] expectedArgSize() {
			return ArgumentCounts.TWO_ARGS;
		}
	}
}
