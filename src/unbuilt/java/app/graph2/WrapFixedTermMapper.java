package app.graph2;

import util.function.Mapper;

/**
 * Wraps each expression in a new UnaryCall of the term given at construction. One instance applies
 * that same term to every value it maps.
 */
public final class WrapFixedTermMapper implements Mapper {
        public final expression.Expression term;

        public WrapFixedTermMapper(expression.Expression term) {
            this.term = term;
        }

        @Override
        public final Object apply(Object value) {
            return new core.UnaryCall(term, (expression.Expression) value);
        }
    }
