package app.graph2;

import util.function.Mapper;

/**
 * Wraps each expression in a new UnaryCall of the Identity constant; the mapper keeps no state.
 */
public final class WrapIdTermMapper implements Mapper {
        @Override
        public final Object apply(Object o) {
            return new core.UnaryCall(core.ExprConstants.Identity, (expression.Expression) o);
        }
    }
