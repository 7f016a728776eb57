/*
 * Maps each expression to a unary call of the Most constant applied to it, keeping no state.
 */
package app.graph2;

import util.function.Mapper;

public final class ApplyMostTermMapper implements Mapper {
        @Override
        public final Object apply(Object e) {
            return core.ExprConstants.unaryCall(core.ExprConstants.Most, (expression.Expression) e);
        }
    }
