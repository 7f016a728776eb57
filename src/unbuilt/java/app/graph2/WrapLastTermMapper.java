package app.graph2;

import util.function.Mapper;

/**
 * Wraps each expression in a new UnaryCall of the Last constant; the mapper keeps no state.
 */
public final class WrapLastTermMapper implements Mapper {
        @Override
        public final Object apply(Object e) {
            return new core.UnaryCall(core.ExprConstants.Last, (expression.Expression) e);
        }
    }
