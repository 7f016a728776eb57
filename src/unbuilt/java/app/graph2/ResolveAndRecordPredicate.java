/*
 * Tests an expression by evaluating the fixed term applied to it. A true result accepts it. A
 * false result rejects it, and so does a result that is neither true nor false, but only that
 * undecided result is also appended to the sink.
 */
package app.graph2;

import util.function.ValuePredicate;

public final class ResolveAndRecordPredicate implements ValuePredicate {
        public final engine.ExpressionEngine resolver;
        public final core.ResultSinkBase sink;
        public final expression.Expression term;

        public ResolveAndRecordPredicate(engine.ExpressionEngine resolver, core.ResultSinkBase sink, expression.Expression term) {
            this.term = term;
            this.sink = sink;
            this.resolver = resolver;
        }

        @Override
        public final boolean test(Object o) {
            expression.Expression e = (expression.Expression) o;
            e = resolver.evaluate(new core.UnaryCall(term, e));
            if (e.isTrue()) {
                return true;
            } else if (!e.isFalse()) {
                sink.append(e);
            }
            return false;
        }
    }
