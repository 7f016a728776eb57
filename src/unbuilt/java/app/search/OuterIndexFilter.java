/*
 * Accepts an indexed expression unless the enclosing cursor's recorded position for it equals
 * excludedIndex. Incoming indexes run one above the positions array slots, so index 1 reads
 * positions[0].
 */
package app.search;

import iteration.Consumer;
import model.Expression;

public final class OuterIndexFilter implements Consumer<Expression> {

    public final OuterCursor outer;
    public final int excludedIndex;

    public OuterIndexFilter(OuterCursor outer, int excludedIndex) {
        this.outer = outer;
        this.excludedIndex = excludedIndex;
    }

    @Override
    public boolean acceptIndexed(int index, Expression target) {
        return outer.enclosing.positions[index - 1] != excludedIndex;
    }
}
