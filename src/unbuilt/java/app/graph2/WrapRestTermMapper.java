package app.graph2;

import util.function.Mapper;

/**
 * Wraps each expression in a new UnaryCall of the Rest constant; the mapper keeps no state.
 */
public final class WrapRestTermMapper implements Mapper {
        @Override
        public final Object apply(Object o) {
            return new core.UnaryCall(core.ExprConstants.Rest, (expression.Expression) o);
        }
    }
