package level;

import builtins.LevelFunctions.Combiner.Plain;
import builtins.LevelFunctions.Combiner.Scoped;

import errors.LevelSpecException;

import eval.EvalContext;

import exprimpl.ExprConstants;
import exprimpl.ExprInts;
import exprimpl.ExprRow;
import exprimpl.ResultSinkBase;

import functional.BiCombiner;

import mathutil.MathUtils;

import expr.Compound;
import expr.Expression;
import expr.ExpressionList;
import expr.Value;

/**
 * Level bounds for walking an expression tree. An element is passed to the evaluator when its
 * <var>depth</var> (nesting level, counted from the top) lies in <var>[minGroup, maxGroup]</var>
 * and its <var>index</var> (height: -1 for atoms, decreasing towards the top) lies in
 * <var>[minHeight, maxHeight]</var>.
 */
public final class LevelBounds {
	
	public final BiCombiner<Expression, Expression, Expression> evaluator;
	public final boolean forward;
	public int minGroup, maxGroup;
	public int depth;
	
	// the bounds on the height.
	public int minHeight, maxHeight;
	/** the height of the current element */
	public int index;

	/**
	 * Creates bounds from the level specification <code>level</code>, evaluated in <code>context</code>.
	 * @throws LevelSpecException if the specification is invalid
	 */
	public LevelBounds(
			Plain evaluator,
			Expression level, 	    // the level specification
			boolean isForwardOrder, // whether the head of each compound is visited too
			EvalContext context     // evaluator context
	) {
		// Evaluated first, so the specification is judged by its value.
		level = context.evaluate(level);
		// overwritten on every path that does not throw
		minGroup = maxGroup = -1;
		minHeight = maxHeight = 0;
		forward = isForwardOrder;
		this.evaluator = evaluator;
		
		if(level instanceof Value) {
			// -n: any height up to -n, at depth 1 or more. Example: -2 gives heights at most -2,
			// so atoms (height -1) are skipped.
			if(((Value)level).isNegative()) { // negative level: bounds the height
				int absolute = MathUtils.toInt(Integer.MIN_VALUE, (Value) level);
				
				this.minHeight = Integer.MIN_VALUE;
				maxHeight = absolute;
				minGroup = 1;
				maxGroup = Integer.MAX_VALUE;
			} else {// positive level: bounds the depth
				// n: depths 1 to n at every height; depth 0, the whole expression, is left out.
				int absolute = MathUtils.toInt(Integer.MIN_VALUE, (Value) level);
				
				minGroup = 1;
				maxGroup = absolute;
				minHeight = Integer.MIN_VALUE;
				maxHeight = -1;
			}
			return;
		}
		if(level.isList()) {
			ExpressionList c = (ExpressionList) level;
			// {n}: one level. A negative n fixes the height and allows depth 0; otherwise the
			// depth is fixed, so {0} selects only the whole expression.
			if(c.hasOneArgument()){// {n}: exactly this level
				if(c.arg1() instanceof Value) {
					Value lvl = (Value) c.arg1();
					int absolute = MathUtils.toInt(Integer.MIN_VALUE, lvl);
					
					if(lvl.isNegative()) {
						this.minHeight = maxHeight = absolute;
						minGroup = 0;
						maxGroup = Integer.MAX_VALUE;
					} else {
						this.maxGroup = minGroup = absolute;
						minHeight = Integer.MIN_VALUE;
						maxHeight = -1;
					}
					return;
				}
			} else if(c.hasTwoArguments()) {
				if(c.arg1() instanceof Value && c.arg2() instanceof Value) {
					Value min = (Value) c.arg1();
					Value max = (Value) c.arg2();
					if(min.isNegative() && max.isNegative()) {
						this.minHeight = MathUtils.toInt(Integer.MIN_VALUE, min);
						this.maxHeight = MathUtils.toInt(Integer.MIN_VALUE, max);
						minGroup = 0;
						maxGroup = Integer.MAX_VALUE;
					} else if(min.isNegative()) {
						this.minHeight = MathUtils.toInt(Integer.MIN_VALUE, min);
						this.maxHeight =  -1;
						minGroup = 0;
						maxGroup = MathUtils.toInt(Integer.MIN_VALUE, max);
					} else if(max.isNegative()) {
						this.minHeight = Integer.MIN_VALUE;
						this.maxHeight = MathUtils.toInt(Integer.MIN_VALUE, max);
						this.minGroup = MathUtils.toInt(Integer.MIN_VALUE, min);
						maxGroup = Integer.MAX_VALUE;
					} else {
						this.minHeight = Integer.MIN_VALUE;
						this.maxHeight = -1;
						minGroup = MathUtils.toInt(Integer.MIN_VALUE, min);
						maxGroup = MathUtils.toInt(Integer.MIN_VALUE, max);
					}
					return;
				} else if(c.arg1() instanceof Value && c.arg2().isInfinity()) { 
					Value start = (Value) c.arg1();
					// {n, Infinity} requires a non-negative start.
					if(start.isNegative()) throw new LevelSpecException("Invalid Level specification: "+level);
					minHeight = Integer.MIN_VALUE;
					this.maxHeight = -1;
					minGroup = MathUtils.toInt(Integer.MIN_VALUE, start);
					maxGroup = Integer.MAX_VALUE;
					return;
				} else if(c.arg1().isNegativeInfinity() && c.arg2().isInfinity()) {
					minHeight = Integer.MIN_VALUE;
					this.maxHeight = -1;
					minGroup = 0;
					maxGroup = Integer.MAX_VALUE;
					return;
				}
			}
		}
		// Infinity and the default level both mean depth 1 and deeper at every height.
		if(level.isInfinity() || level.equals(ExprConstants.DEFAULT_LEVEL)) {
			maxGroup = Integer.MAX_VALUE;
			minGroup = 1;
			minHeight = Integer.MIN_VALUE;
			maxHeight = -1;
		} else {
			// Anything else, such as a one-element list holding a non-number, is rejected.
			throw new LevelSpecException("Invalid Level specification: "+level);
		}
	}
	
	public final Compound evaluateOver(ExpressionList object, int[] depthIndices) {
		// Lowest child height. It starts at 0, so a compound with no visited elements ends with
		// height -1.
		int[] minHeight = new int[]{0};  // min index traversed
		Compound[] resultArray = new Compound[]{ExprConstants.NONE};
		try {
			int referenceIndex = depthIndices.length;
			// A fresh, longer path so the children's positions do not overwrite the parent's
			// array.
			int[] indices1 = new int[referenceIndex+1];
			for(int x = 0; x < referenceIndex; x++) {
				indices1[x] = depthIndices[x];// copy into this array
			}
			depthIndices = indices1;// update pointer
			// Restored in finally, so depth stays right even when the evaluator throws.
			depth++;
			if(forward) { // also visit the head at index 0
				depthIndices[referenceIndex] = 0;
				
				Expression observed = object.get(0);
				Expression changed = ExprConstants.NONE;
				if(observed.isCompound()) {
					Expression nested = evaluateOver((ExpressionList)observed, depthIndices);
					if(nested.isPresent()) observed = changed = nested;
				}
				Expression ranged = applyRange(observed, depthIndices);  // test bounds...
				observed = ranged.isPresent() ? ranged : changed;
				if(observed.isPresent()) {
					if(!resultArray[0].isPresent()) resultArray[0] = object.copy();
					resultArray[0].set(0, observed);
				}
				if(index < minHeight[0]) minHeight[0] = index;
			}
			object.forEachIndexed(new LevelConsumer(this, depthIndices, referenceIndex, resultArray, object, minHeight));
			// One below the lowest child: children at -1 and -3 give -4.
			index = minHeight[0]-1;
		} finally {
			depth--;
		}
		return resultArray[0];
	}
	
	/** Passes the element and its position to the evaluator if the current depth and height lie within the bounds; otherwise returns NONE. */
	public final Expression applyRange(Expression observed, int[] depthIndex) {
		// Atoms always have height -1; a compound keeps the height set by its nested walk.
		if(observed.isAtom()) index = -1;
		// Both the depth and the height must lie within their bounds.
		if(depth >= minGroup && depth <= maxGroup
		&& index >= minHeight && index <= maxHeight) {
			// we need to send the element and its position to the evaluator.
			ExprRow thingy = ResultSinkBase.newList(depthIndex.length, ExprConstants.LIST);
			for(int x = 0; x < depthIndex.length; x++) {
				thingy.add(ExprInts.valueOf(depthIndex[x]));
			}
			Expression res = evaluator.combine(observed, thingy);
			return res;
		}
		return ExprConstants.NONE; // won't be included
	}

	/**
	 * Creates bounds covering depth 1 only.
	 */
	public LevelBounds(Scoped observed, boolean levelForwardness) {
		evaluator = observed;
		minGroup = maxGroup = 1;
		depth = 0;
		forward = levelForwardness;
		minHeight = Integer.MIN_VALUE;
		index = -1;
		maxHeight = -1;
	}
}
