/*
 * Makes DefaultHandler the evaluator of the Command function constant. Once registerHandler has
 * run, evaluating that symbol checks its argument count, clears its first argument and yields the
 * Null constant.
 */
package app.graph2;

import evaluators.ExprHandlerFunction;

import mathutil.ArgumentChecks;

/**
 * Installs the evaluator of a built-in symbol.
 */
public final class HandlerRegistry {

    /**
     * Sets a {@link DefaultHandler} as the symbol's evaluator.
     */
    public static void registerHandler() {
        core.ExprFunction handler = core.ExprConstants.Command;
        ExprHandlerFunction f = new DefaultHandler();
        handler.evaluator = f;
    }

    public static final class DefaultHandler extends ExprHandlerFunction {
        @Override
        public final expression.Expression evaluate(expression.ExpressionList args, engine.ExpressionEngine resolver) {
            // The range check runs before the clear, so the first argument is touched only after
            // the count has passed the check against 2 and Integer.MAX_VALUE.
            ArgumentChecks.checkRange(2, Integer.MAX_VALUE, args);
            args.firstArgument().clear();
            return core.ExprConstants.Null;
        }
    }
}
