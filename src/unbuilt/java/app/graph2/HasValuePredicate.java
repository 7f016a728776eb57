/*
 * Accepts an expression when its hasValue reports the target's value. source.value is read on each
 * test, so a changed target value affects later tests.
 */
package app.graph2;

import util.function.ValuePredicate;

public final class HasValuePredicate implements ValuePredicate {
        public final FilterFunctions.Condition.Target source;

        public HasValuePredicate(FilterFunctions.Condition.Target source) {
            this.source = source;
        }

        @Override
        public final boolean test(Object o) {
            return ((expression.Expression) o).hasValue(source.value);
        }
    }
