package level;

import expr.Compound;
import expr.Expression;
import expr.ExpressionList;
import util.function.IndexedConsumer;

/** Applies the level bounds to each element of a list, collecting the changed elements in result[0] */
public final class LevelConsumer implements IndexedConsumer<Expression> {
	public final LevelBounds bounds;
	public final int[] indices, minHeights;
	public final int indexSlot;
	public final Compound[] result;
	public final ExpressionList resultFactory;

	public LevelConsumer(LevelBounds bounds, int[] depthIndices, int currentIndex, Compound[] resultArray,
			ExpressionList resultFactory, int[] minHeights) {
		this.bounds = bounds;
		this.indices = depthIndices;
		this.indexSlot = currentIndex;
		this.result = resultArray;
		this.resultFactory = resultFactory;
		this.minHeights = minHeights;
	}

	@Override public final void acceptIndexed(int index, Object element) {
		Expression observed = (Expression) element;
		// The shared path array describes only the current element; each sibling overwrites this
		// slot.
		indices[indexSlot] = index;
		// set when the element changed further down, even if the bounds leave it out here
		boolean contained = false;
		Expression nested;
		// Descend first, so the nested walk sets bounds.index to this element's height before the
		// bounds test.
		if(observed.isCompound() && (nested = bounds.evaluateOver((ExpressionList)observed, indices)).isPresent()) {
			contained = true;
			observed = nested;
		}
		Expression ranged = bounds.applyRange(observed, indices);
		
		if(ranged.isPresent()) {
			// The list is copied only at the first change, so an unchanged list leaves result[0]
			// as NONE.
			if(!result[0].isPresent()) result[0] = resultFactory.copy();
			result[0].set(index, ranged);
		} else if(contained){
			if(!result[0].isPresent()) result[0] = resultFactory.copy();
			result[0].set(index, observed);
		}
		// Keeps the lowest child height; evaluateOver puts the parent one below it.
		if(bounds.index < minHeights[0]) minHeights[0] = bounds.index;
	}
}
