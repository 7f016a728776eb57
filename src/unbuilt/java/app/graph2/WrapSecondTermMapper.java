package app.graph2;

import util.function.Mapper;

/**
 * Wraps each expression in a new UnaryCall of the Second constant; the mapper keeps no state.
 */
public final class WrapSecondTermMapper implements Mapper {
        @Override
        public final Object apply(Object value) {
            return new core.UnaryCall(core.ExprConstants.Second, (expression.Expression) value);
        }
    }
