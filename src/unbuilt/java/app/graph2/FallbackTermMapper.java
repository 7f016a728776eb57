/*
 * Passes an empty term through unchanged. Any other term is resolved; if the resolved term is
 * empty it is returned, and otherwise the Null constant is returned.
 */
package app.graph2;

import util.function.Mapper;

public final class FallbackTermMapper implements Mapper {
        public final engine.ExpressionEngine resolver;

        public FallbackTermMapper(engine.ExpressionEngine resolver) {
            this.resolver = resolver;
        }

        @Override
        public final Object apply(Object value) {
            expression.Expression e = (expression.Expression) value;
            if (!e.isEmptyTerm()) {
                e = resolver.resolve(e);
                if (!e.isEmptyTerm()) {
                    e = core.ExprConstants.Null;
                }
            }
            return e;
        }
    }
