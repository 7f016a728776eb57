/*
 * Accepts exactly the expressions whose isEmptyTerm reports true, keeping no state.
 */
package app.graph2;

import util.function.ValuePredicate;

public final class IsEmptyTermPredicate implements ValuePredicate {
        @Override
        public final boolean test(Object o) {
            return ((expression.Expression) o).isEmptyTerm();
        }
    }
