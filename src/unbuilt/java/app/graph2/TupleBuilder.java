/*
 * Builds the i-th tuple from two parallel lists. The element of first at i is transformed by
 * helper and placed at position i of the template. The element of second at i is wrapped, and
 * Tuple is called on Marker, the filled template and the wrapped value.
 */
package app.graph2;

import util.function.IntMapper;

public final class TupleBuilder implements IntMapper {
        public final expression.ExpressionTemplate source;
        public final core.Transformation helper;
        public final expression.ExpressionList first;
        public final expression.ExpressionList second;

        public TupleBuilder(expression.ExpressionTemplate source,
                                       core.Transformation helper,
                                       expression.ExpressionList first, expression.ExpressionList second) {
            this.source = source;
            this.helper = helper;
            this.first = first;
            this.second = second;
        }

        @Override
        public final Object map(int i) {
            // Both lists must hold an element at every index the mapper is asked for. The same i
            // addresses first, the template slot and second, so the lists must line up position by
            // position.
            expression.Expression item = first.get(i);
            core.ResultSinkBase sink = core.ExprConstants.transform(helper, item);
            expression.MutableExpression e = source.withElement(i, sink);
            core.UnaryCall wrapped = core.ExprConstants.wrapValue(second.get(i));
            expression.Expression[] parts = {core.ExprConstants.Marker, e, wrapped};
            return core.ExprConstants.call(core.ExprConstants.Tuple, parts);
        }
    }
