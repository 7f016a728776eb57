package app.graph2;

import util.function.Mapper;

/**
 * Wraps each expression in a new UnaryCall of the As constant, keeping no state.
 */
public final class WrapAsTermMapper implements Mapper {
        @Override
        public final Object apply(Object o) {
            return new core.UnaryCall(core.ExprConstants.As, (expression.Expression) o);
        }
    }
