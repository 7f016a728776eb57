package app.graph2;

import util.function.Mapper;

/**
 * Wraps each expression in a new UnaryCall of the First constant; the mapper has no state.
 */
public final class WrapFirstTermMapper implements Mapper {
        @Override
        public final Object apply(Object o) {
            return new core.UnaryCall(core.ExprConstants.First, (expression.Expression) o);
        }
    }
