/*
 * Accepts an expression only when its isResolved check returns true, keeping no state.
 */
package app.graph2;

import util.function.ValuePredicate;

public final class IsResolvedPredicate implements ValuePredicate {
        @Override
        public final boolean test(Object o) {
            return ((expression.Expression) o).isResolved();
        }
    }
