/*
 * Maps an expression to the stored argument list's withArgument result at position 1. The same
 * list serves every call, so each result starts from the same list.
 */
package app.graph2;

import util.function.Mapper;

public final class EvaluateArgMapper implements Mapper {
        public final expression.ExpressionList args;

        public EvaluateArgMapper(expression.ExpressionList list) {
            args = list;
        }

        @Override
        public final Object apply(Object o) {
            return args.withArgument(1, (expression.Expression) o);
        }
    }
