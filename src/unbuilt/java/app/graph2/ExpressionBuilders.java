/*
 * Builds window functions as symbolic piecewise expressions in x and installs them as evaluators
 * of the matching builtin symbols. Each builder returns Exprs.piecewise with a list of {value,
 * condition} pairs and a default of 0, so a window is 0 wherever none of its conditions holds.
 * Most windows use one piece between -1/2 and 1/2, while Bartlett, Parzen and Tukey split that
 * interval into several pieces. registerFunctions wraps each builder in a MappingFunction, runs
 * its setUp with the symbol and then stores it as that symbol's evaluator. At evaluation time
 * MappingFunction applies the builder only to numeric arguments and returns NIL for anything else.
 */
package app.graph2;

import engine.Engine;
import eval.AbstractArg1;
import expression.BinaryTerm;
import expression.BuiltinSymbol;
import expression.Exprs;
import expression.Fraction;
import expression.FunctionTerm;
import expression.IntegerConstant;
import expression.IntegerNumber;
import expression.Term;
import util.function.Mapper;
import interfaces.Evaluable;
import interfaces.Expression;
import interfaces.ExpressionList;
import interfaces.Symbol;

/**
 * Window functions, each built as a piecewise expression of {@code x} that is zero
 * outside the interval [-1/2, 1/2].
 */
public final class ExpressionBuilders {
	/**
	 * Bartlett (triangular) window.
	 */
	public static Term bartlettWindow(final Expression x) {
		final IntegerConstant one = Exprs.C1;
		// Falling edge 1 - 2x for the right half: x = 1/4 gives 1/2 and x = 1/2 gives 0.
		final FunctionTerm falling = Exprs.plus(one, Exprs.times(Exprs.CN2, x));
		final IntegerConstant zero = Exprs.C0;

		// Both pieces reach 1 at x = 0, but the left piece 1 + 2x stops at the strict bound x < 0,
		// so x = 0 is handled only by the right piece; x = -1/4 gives 1 - 1/2 = 1/2.
		return Exprs.piecewise(
				Exprs.list(
						Exprs.list(falling, Exprs.between(zero, x, Exprs.C1D2)),
						Exprs.list(
								Exprs.plus(one, Exprs.times(Exprs.C2, x)),
								Exprs.and(Exprs.lessEqual(Exprs.CN1D2, x), Exprs.less(x, zero))
						)
				),
				zero
		);
	}

	/**
	 * Blackman-Harris window: four cosine terms scaled by 1/100000.
	 */
	public static Term blackmanHarrisWindow(final Expression x) {
		final Symbol[] symbols = Exprs.SYMBOLS;
		final Fraction scale = Fraction.valueOf(1L, 100000L);
		final IntegerNumber a0 = IntegerNumber.valueOf(35875L);
		final IntegerNumber a1 = IntegerNumber.valueOf(48829L);
		final BuiltinSymbol pi = Exprs.Pi;
		// {2, Pi, x} becomes the n-ary product 2*Pi*x inside the first cosine; the later terms
		// build 4*Pi*x and 6*Pi*x directly as function arguments.
		final Expression[] firstArgs = {Exprs.C2, pi, x};
		final BuiltinSymbol timesHead = Exprs.Times;
		// The coefficients are integers over the common denominator 100000. At x = 0 every cosine
		// is 1 and 35875 + 48829 + 14128 + 1168 = 100000, so the window peaks at exactly 1. At x =
		// 1/2 the cosines alternate -1, 1, -1, leaving 6/100000.
		final Expression[] terms = {
				a0,
				Exprs.times(a1, Exprs.cos(Exprs.function(timesHead, firstArgs))),
				Exprs.times(IntegerNumber.valueOf(14128L), Exprs.cos(Exprs.function(timesHead, Exprs.C4, pi, x))),
				Exprs.times(IntegerNumber.valueOf(1168L), Exprs.cos(Exprs.function(timesHead, Exprs.C6, pi, x)))
		};

		// A single piece covers -1/2 to 1/2, and every other x falls to the default 0; the later
		// single-piece windows follow the same shape.
		return Exprs.piecewise(
				Exprs.list(
						Exprs.list(
								Exprs.times(scale, Exprs.function(Exprs.Plus, terms)),
								Exprs.between(Exprs.CN1D2, x, Exprs.C1D2)
						)
				),
				Exprs.C0
		);
	}

	/**
	 * Blackman-Nuttall window: three cosine terms and a constant, scaled by 1/10000000.
	 */
	public static Term blackmanNuttallWindow(final Expression x) {
		final Symbol[] symbols = Exprs.SYMBOLS;
		final Fraction scale = Fraction.valueOf(1L, 10000000L);
		final IntegerNumber a1 = IntegerNumber.valueOf(4891775L);
		final BuiltinSymbol pi = Exprs.Pi;
		final Expression[] firstArgs = {Exprs.C2, pi, x};
		final BuiltinSymbol timesHead = Exprs.Times;
		// Here the constant comes last in the sum. At x = 0 the terms 4891775 + 1365995 + 106411 +
		// 3635819 add up to the 10000000 denominator, giving 1.
		final Expression[] terms = {
				Exprs.times(a1, Exprs.cos(Exprs.function(timesHead, firstArgs))),
				Exprs.times(IntegerNumber.valueOf(1365995L), Exprs.cos(Exprs.function(timesHead, Exprs.C4, pi, x))),
				Exprs.times(IntegerNumber.valueOf(106411L), Exprs.cos(Exprs.function(timesHead, Exprs.C6, pi, x))),
				IntegerNumber.valueOf(3635819L)
		};

		return Exprs.piecewise(
				Exprs.list(
						Exprs.list(
								Exprs.times(scale, Exprs.function(Exprs.Plus, terms)),
								Exprs.between(Exprs.CN1D2, x, Exprs.C1D2)
						)
				),
				Exprs.C0
		);
	}

	/**
	 * Blackman window: a constant and two cosine terms, scaled by 1/50.
	 */
	public static Term blackmanWindow(final Expression x) {
		final Symbol[] symbols = Exprs.SYMBOLS;
		final Fraction scale = Fraction.valueOf(1L, 50L);
		final IntegerNumber a0 = IntegerNumber.valueOf(21L);
		final IntegerNumber a1 = IntegerNumber.valueOf(25L);
		final BuiltinSymbol pi = Exprs.Pi;
		final Expression[] firstArgs = {Exprs.C2, pi, x};
		final BuiltinSymbol timesHead = Exprs.Times;
		final BinaryTerm first = Exprs.times(a1, Exprs.cos(Exprs.function(timesHead, firstArgs)));
		// four serves both as the coefficient and as the frequency factor of the second cosine,
		// which gives the term 4 cos(4 pi x).
		final IntegerConstant four = Exprs.C4;
		// At x = 0 the sum is (21 + 25 + 4)/50 = 1. At x = 1/2, cos(2 pi x) = -1 and cos(4 pi x) =
		// 1, so the sum is (21 - 25 + 4)/50 = 0.
		final Expression[] terms = {
				a0,
				first,
				Exprs.times(four, Exprs.cos(Exprs.function(timesHead, four, pi, x)))
		};

		return Exprs.piecewise(
				Exprs.list(
						Exprs.list(
								Exprs.times(scale, Exprs.function(Exprs.Plus, terms)),
								Exprs.between(Exprs.CN1D2, x, Exprs.C1D2)
						)
				),
				Exprs.C0
		);
	}

	/**
	 * Flat top window: a constant and four cosine terms, scaled by 1/1000000000.
	 */
	public static Term flatTopWindow(final Expression x) {
		final Symbol[] symbols = Exprs.SYMBOLS;
		final Fraction scale = Fraction.valueOf(1L, 1000000000L);
		final IntegerNumber a0 = IntegerNumber.valueOf(215578947L);
		final IntegerNumber a1 = IntegerNumber.valueOf(416631580L);
		final BuiltinSymbol pi = Exprs.Pi;
		final Expression[] firstArgs = {Exprs.C2, pi, x};
		final BuiltinSymbol timesHead = Exprs.Times;
		// The five coefficients 215578947 + 416631580 + 277263158 + 83578947 + 6947368 add up to
		// the 10^9 denominator, so x = 0 gives exactly 1.
		final Expression[] terms = {
				a0,
				Exprs.times(a1, Exprs.cos(Exprs.function(timesHead, firstArgs))),
				Exprs.times(IntegerNumber.valueOf(277263158L), Exprs.cos(Exprs.function(timesHead, Exprs.C4, pi, x))),
				Exprs.times(IntegerNumber.valueOf(83578947L), Exprs.cos(Exprs.function(timesHead, Exprs.C6, pi, x))),
				Exprs.times(IntegerNumber.valueOf(6947368L), Exprs.cos(Exprs.function(timesHead, Exprs.C8, pi, x)))
		};

		return Exprs.piecewise(
				Exprs.list(
						Exprs.list(
								Exprs.times(scale, Exprs.function(Exprs.Plus, terms)),
								Exprs.between(Exprs.CN1D2, x, Exprs.C1D2)
						)
				),
				Exprs.C0
		);
	}

	/**
	 * Gaussian window: {@code exp(-50 x^2 / 9)}.
	 */
	public static Term gaussianWindow(final Expression x) {
		final Fraction ninth = Fraction.valueOf(1L, 9L);
		final IntegerNumber fifty = IntegerNumber.valueOf(50L);
		final Term square = Exprs.sqr(x);
		// The factors -1, 1/9, 50 and x^2 multiply to -50x^2/9. At x = 1/2 the value is
		// exp(-25/18), not 0, so the result drops to the default 0 only outside the interval.
		final Expression[] factors = {Exprs.CN1, ninth, fifty, square};

		return Exprs.piecewise(
				Exprs.list(
						Exprs.list(
								Exprs.exp(Exprs.function(Exprs.Times, factors)),
								Exprs.between(Exprs.CN1D2, x, Exprs.C1D2)
						)
				),
				Exprs.C0
		);
	}

	/**
	 * Hamming window: {@code 25/46 + 21/46 cos(2 pi x)}.
	 */
	public static Term hammingWindow(final Expression x) {
		final Symbol[] symbols = Exprs.SYMBOLS;
		final Fraction a0 = Fraction.valueOf(25L, 46L);
		final Fraction a1 = Fraction.valueOf(21L, 46L);
		// At x = 0 the value is (25 + 21)/46 = 1. At x = ±1/2 the cosine is -1, which leaves 4/46
		// = 2/23 at the edges.
		final Expression[] cosineArgs = {Exprs.C2, Exprs.Pi, x};

		return Exprs.piecewise(
				Exprs.list(
						Exprs.list(
								Exprs.plus(a0, Exprs.times(a1, Exprs.cos(Exprs.function(Exprs.Times, cosineArgs)))),
								Exprs.between(Exprs.CN1D2, x, Exprs.C1D2)
						)
				),
				Exprs.C0
		);
	}

	/**
	 * Hann window: {@code 1/2 + 1/2 cos(2 pi x)}.
	 */
	public static Term hannWindow(final Expression x) {
		final Fraction half = Exprs.C1D2;
		// x = 0 gives 1/2 + 1/2 = 1, and x = ±1/2 gives 1/2 - 1/2 = 0. half also serves as the
		// upper bound of the interval.
		final Expression[] cosineArgs = {Exprs.C2, Exprs.Pi, x};

		return Exprs.piecewise(
				Exprs.list(
						Exprs.list(
								Exprs.plus(half, Exprs.times(half, Exprs.cos(Exprs.function(Exprs.Times, cosineArgs)))),
								Exprs.between(Exprs.CN1D2, x, half)
						)
				),
				Exprs.C0
		);
	}

	/**
	 * Installs a {@link MappingFunction} as the evaluator of each window function symbol.
	 */
	public static void registerFunctions() {
		final BuiltinSymbol bartlett = Exprs.BartlettWindow;
		// Each block builds the evaluator, runs setUp with the symbol so its attributes are set,
		// and only then assigns it as the symbol's evaluator; every window below repeats this
		// order.
		final MappingFunction bartlettFunction = new MappingFunction(ExpressionBuilders::bartlettWindow);
		bartlettFunction.setUp(bartlett);
		bartlett.evaluator = bartlettFunction;

		final BuiltinSymbol blackmanHarris = Exprs.BlackmanHarrisWindow;
		final MappingFunction blackmanHarrisFunction = new MappingFunction(ExpressionBuilders::blackmanHarrisWindow);
		blackmanHarrisFunction.setUp(blackmanHarris);
		blackmanHarris.evaluator = blackmanHarrisFunction;

		final BuiltinSymbol blackmanNuttall = Exprs.BlackmanNuttallWindow;
		final MappingFunction blackmanNuttallFunction = new MappingFunction(ExpressionBuilders::blackmanNuttallWindow);
		blackmanNuttallFunction.setUp(blackmanNuttall);
		blackmanNuttall.evaluator = blackmanNuttallFunction;

		final BuiltinSymbol blackman = Exprs.BlackmanWindow;
		final MappingFunction blackmanFunction = new MappingFunction(ExpressionBuilders::blackmanWindow);
		blackmanFunction.setUp(blackman);
		blackman.evaluator = blackmanFunction;

		final BuiltinSymbol dirichlet = Exprs.DirichletWindow;
		// The Dirichlet symbol has no builder method: the lambda returns 1 between -1/2 and 1/2
		// and the default 0 elsewhere.
		final MappingFunction dirichletFunction = new MappingFunction(
				x -> Exprs.piecewise(
						Exprs.list(Exprs.list(Exprs.C1, Exprs.between(Exprs.CN1D2, x, Exprs.C1D2))),
						Exprs.C0));
		dirichletFunction.setUp(dirichlet);
		dirichlet.evaluator = dirichletFunction;

		final BuiltinSymbol flatTop = Exprs.FlatTopWindow;
		final MappingFunction flatTopFunction = new MappingFunction(ExpressionBuilders::flatTopWindow);
		flatTopFunction.setUp(flatTop);
		flatTop.evaluator = flatTopFunction;

		final BuiltinSymbol gaussian = Exprs.GaussianWindow;
		final MappingFunction gaussianFunction = new MappingFunction(ExpressionBuilders::gaussianWindow);
		gaussianFunction.setUp(gaussian);
		gaussian.evaluator = gaussianFunction;

		final BuiltinSymbol hamming = Exprs.HammingWindow;
		final MappingFunction hammingFunction = new MappingFunction(ExpressionBuilders::hammingWindow);
		hammingFunction.setUp(hamming);
		hamming.evaluator = hammingFunction;

		final BuiltinSymbol hann = Exprs.HannWindow;
		final MappingFunction hannFunction = new MappingFunction(ExpressionBuilders::hannWindow);
		hannFunction.setUp(hann);
		hann.evaluator = hannFunction;

		final BuiltinSymbol nuttall = Exprs.NuttallWindow;
		final MappingFunction nuttallFunction = new MappingFunction(ExpressionBuilders::nuttallWindow);
		nuttallFunction.setUp(nuttall);
		nuttall.evaluator = nuttallFunction;

		final BuiltinSymbol parzen = Exprs.ParzenWindow;
		final MappingFunction parzenFunction = new MappingFunction(ExpressionBuilders::parzenWindow);
		parzenFunction.setUp(parzen);
		parzen.evaluator = parzenFunction;

		final BuiltinSymbol tukey = Exprs.TukeyWindow;
		final MappingFunction tukeyFunction = new MappingFunction(ExpressionBuilders::tukeyWindow);
		tukeyFunction.setUp(tukey);
		tukey.evaluator = tukeyFunction;
	}

	/**
	 * Adapts a one-argument expression mapper, such as a window builder, to the single-argument
	 * evaluator base that the builtin symbols use.
	 */
	public static final class MappingFunction extends AbstractArg1
	{
		/**
		 * Builder that turns a numeric argument into the window's piecewise value expression.
		 */
		public final Mapper<Expression, Expression> mapper;

		public MappingFunction(final Mapper<Expression, Expression> mapper) {
			super( 1);
			this.mapper = mapper;
		}

		/**
		 * Sets the attribute flags on the symbol before the inherited setup runs. The cast works
		 * because registerFunctions always passes a BuiltinSymbol.
		 */
		@Override
		public final void setUp(final Evaluable result) {
			// attribute flags of the window function symbol
			((BuiltinSymbol) result).setAttributes(1536);
			super.setUp(result);
		}

		@Override
		public final Expression evaluateArg1(final Engine context, final Expression arg )
		{
			// Only numbers are mapped. A symbolic argument yields NIL instead of a piecewise
			// expression whose conditions could not be decided.
			return
					arg.isNumber()
					? mapper.apply( arg )
					: Exprs.NIL;
		}
	}

	/**
	 * Nuttall window: a constant and three cosine terms, scaled by 1/250000.
	 */
	public static Term nuttallWindow(final Expression x) {
		final Symbol[] symbols = Exprs.SYMBOLS;
		final Fraction scale = Fraction.valueOf(1L, 250000L);
		final IntegerNumber a0 = IntegerNumber.valueOf(88942L);
		final IntegerNumber a1 = IntegerNumber.valueOf(121849L);
		final BuiltinSymbol pi = Exprs.Pi;
		final Expression[] firstArgs = {Exprs.C2, pi, x};
		final BuiltinSymbol timesHead = Exprs.Times;
		// 88942 + 121849 + 36058 + 3151 = 250000, so x = 0 gives 1.
		final Expression[] terms = {
				a0,
				Exprs.times(a1, Exprs.cos(Exprs.function(timesHead, firstArgs))),
				Exprs.times(IntegerNumber.valueOf(36058L), Exprs.cos(Exprs.function(timesHead, Exprs.C4, pi, x))),
				Exprs.times(IntegerNumber.valueOf(3151L), Exprs.cos(Exprs.function(timesHead, Exprs.C6, pi, x)))
		};

		return Exprs.piecewise(
				Exprs.list(
						Exprs.list(
								Exprs.times(scale, Exprs.function(Exprs.Plus, terms)),
								Exprs.between(Exprs.CN1D2, x, Exprs.C1D2)
						)
				),
				Exprs.C0
		);
	}

	/**
	 * Parzen window: cubic pieces on the outer quarters and the inner quarters of the interval.
	 */
	public static Term parzenWindow(final Expression x) {
		final IntegerConstant minusTwo = Exprs.CN2;
		final IntegerConstant minusOne = Exprs.CN1;
		final IntegerConstant two = Exprs.C2;
		final FunctionTerm rightBase = Exprs.plus(minusOne, Exprs.times(two, x));
		final IntegerConstant three = Exprs.C3;
		// Right outer piece -2(2x - 1)^3: it is 0 at x = 1/2, and just above x = 1/4 it approaches
		// -2(-1/2)^3 = 1/4.
		final BinaryTerm rightValue = Exprs.times(minusTwo, Exprs.power(rightBase, three));
		final Fraction quarter = Exprs.C1D4;
		// The lower bound 1/4 is strict, so x = 1/4 itself is left to the inner-right piece.
		final ExpressionList rightPiece = Exprs.list(
				rightValue,
				Exprs.and(Exprs.less(quarter, x), Exprs.lessEqual(x, Exprs.C1D2))
		);

		final IntegerConstant one = Exprs.C1;
		// The left outer piece mirrors it as 2(1 + 2x)^3, which is 0 at x = -1/2.
		final BinaryTerm leftValue = Exprs.times(two, Exprs.power(Exprs.plus(one, Exprs.times(two, x)), three));
		final Term leftLower = Exprs.lessEqual(Exprs.CN1D2, x);
		final Fraction minusQuarter = Exprs.CN1D4;
		// The strict bound x < -1/4 leaves -1/4 to the inner-left piece.
		final ExpressionList leftPiece = Exprs.list(
				leftValue,
				Exprs.and(leftLower, Exprs.less(x, minusQuarter))
		);

		// Inner-left polynomial 1 - 24x^2 - 48x^3. At x = -1/4 it is 1 - 3/2 + 3/4 = 1/4, which
		// matches the outer piece at that point.
		final Expression[] innerLeftTerms = {
				one,
				Exprs.times(IntegerNumber.valueOf(-24L), Exprs.sqr(x)),
				Exprs.times(IntegerNumber.valueOf(-48L), Exprs.power(x, three))
		};
		final BuiltinSymbol plusHead = Exprs.Plus;
		final FunctionTerm innerLeftValue = Exprs.function(plusHead, innerLeftTerms);
		final Term innerLeftLower = Exprs.lessEqual(minusQuarter, x);
		final IntegerConstant zero = Exprs.C0;

		// The inner-right polynomial 1 - 24x^2 + 48x^3 mirrors the inner-left one. It is 1 at x =
		// 0 and 1/4 at x = 1/4.
		return Exprs.piecewise(
				Exprs.list(
						rightPiece,
						leftPiece,
						Exprs.list(innerLeftValue, Exprs.and(innerLeftLower, Exprs.less(x, zero))),
						Exprs.list(
								Exprs.function(
										plusHead,
										one,
										Exprs.times(IntegerNumber.valueOf(-24L), Exprs.sqr(x)),
										Exprs.times(IntegerNumber.valueOf(48L), Exprs.power(x, three))
								),
								Exprs.between(zero, x, quarter)
						)
				),
				zero
		);
	}

	/**
	 * Tukey window: flat in the middle third, with cosine tapers on both sides.
	 */
	public static Term tukeyWindow(final Expression x) {
		final IntegerConstant one = Exprs.C1;
		final Fraction minusThird = Exprs.CN1D3;
		final IntegerConstant minusTwo = Exprs.CN2;
		final FunctionTerm rightEdge = Exprs.plus(minusThird, Exprs.times(minusTwo, x));
		final IntegerConstant zero = Exprs.C0;
		// -1/3 - 2x <= 0 means x >= -1/6, and the second test -1/3 + 2x <= 0 means x <= 1/6, so
		// the flat value 1 covers [-1/6, 1/6].
		final Term insideRightEdge = Exprs.lessEqual(rightEdge, zero);
		final IntegerConstant two = Exprs.C2;
		final ExpressionList flatPiece = Exprs.list(
				one,
				Exprs.and(insideRightEdge, Exprs.lessEqual(Exprs.plus(minusThird, Exprs.times(two, x)), zero))
		);

		final Fraction half = Exprs.C1D2;
		final IntegerConstant three = Exprs.C3;
		final BuiltinSymbol pi = Exprs.Pi;
		// Left taper argument 3 pi (x + 1/6). At x = -1/2 it is -pi, so 1/2(1 + cos) = 0. At x =
		// -1/6 it is 0, so the value is 1.
		final Expression[] leftArgs = {three, pi, Exprs.plus(Fraction.valueOf(1L, 6L), x)};
		final BuiltinSymbol timesHead = Exprs.Times;

		// The taper conditions are strict complements of the flat tests, so x < -1/6 and x > 1/6
		// go to the tapers. The right taper uses 3 pi (x - 1/6) and reaches 0 at x = 1/2.
		return Exprs.piecewise(
				Exprs.list(
						flatPiece,
						Exprs.list(
								Exprs.times(half, Exprs.plus(one, Exprs.cos(Exprs.function(timesHead, leftArgs)))),
								Exprs.and(
										Exprs.greaterEqual(x, Exprs.CN1D2),
										Exprs.greater(Exprs.plus(minusThird, Exprs.times(minusTwo, x)), zero)
								)
						),
						Exprs.list(
								Exprs.times(
										half,
										Exprs.plus(
												one,
												Exprs.cos(Exprs.function(timesHead, three, pi,
														Exprs.plus(Fraction.valueOf(-1L, 6L), x)))
										)
								),
								Exprs.and(
										Exprs.greater(Exprs.plus(minusThird, Exprs.times(two, x)), zero),
										Exprs.lessEqual(x, half)
								)
						)
				),
				zero
		);
	}
}
