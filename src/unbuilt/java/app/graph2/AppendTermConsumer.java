/*
 * Appends one new entry to the sink for each value it receives. Each value must be an expression:
 * it is combined with the fixed term, wrapped by wrapResult, and passed to sink.append once per
 * accept call.
 */
package app.graph2;

import util.function.ValueConsumer;

public final class AppendTermConsumer implements ValueConsumer {
        public final core.ResultSinkBase sink;
        public final expression.Expression term;

        public AppendTermConsumer(core.ResultSinkBase sink, expression.Expression term) {
            this.sink = sink;
            this.term = term;
        }

        @Override
        public final void accept(Object o) {
            expression.Expression value = (expression.Expression) o;
            core.UnaryCall next = core.ExprConstants.wrapResult(core.ExprConstants.combine(value, term));
            sink.append(next);
        }
    }
