/*
 * Defers a computation by holding the deferred call with its context and argument list. compute
 * runs only when get is called, and again on every get, because nothing caches the result.
 */
package app.graph2;

import util.function.ValueSupplier;

public final class LazyEvaluator implements ValueSupplier {
        public final context.EvalContext ctx;
        public final ListFunctions.DeferredCall evaluator;
        public final expression.ExpressionList args;

        public LazyEvaluator(ListFunctions.DeferredCall evaluator, context.EvalContext ctx, expression.ExpressionList list) {
            this.evaluator = evaluator;
            this.ctx = ctx;
            this.args = list;
        }

        @Override
        public final Object get() {
            return evaluator.compute(ctx, args);
        }
    }
