/*
 * Accepts an expression when matches, called with the condition target's value and true, says so.
 * The target is read afresh on each test.
 */
package app.graph2;

import util.function.ValuePredicate;

public final class ColumnMatchPredicate implements ValuePredicate {
        public final FilterFunctions.Condition.Target source;

        public ColumnMatchPredicate(FilterFunctions.Condition.Target source) {
            this.source = source;
        }

        @Override
        public final boolean test(Object o) {
            return ((expression.Expression) o).matches(source.value, true);
        }
    }
