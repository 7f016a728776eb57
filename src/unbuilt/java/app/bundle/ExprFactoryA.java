/*
 * Collects static builders that each assemble one nested tree from ExprConstants and ExprUtil
 * calls and return its outermost node. Java evaluates arguments before the enclosing call, so
 * every tree is built from the inside out, most often starting from a sink over two operands.
 * Arguments land at fixed positions in the tree that often differ from parameter order, so a
 * caller must match names rather than positions. The class has no fields and its methods do not
 * call one another. The one void method, storeLookup, hands its built value to ExprConstants.store
 * instead of returning it.
 */
package app.bundle;

import core.ExprConstants;
import core.ExprScalar;
import core.ExprSymbol;
import core.ExprVariable;

/** Static helpers that build nested expressions in a single call. */
public final class ExprFactoryA {

    /**
     * Builds sink(left, right) first, puts it as the second operand of expr after outer, and
     * stepFrom converts that expr into the returned step.
     */
    public static core.CompositeStep stepFromNestedExpr(final ExprSymbol left,
            final ExprSymbol right, final ExprSymbol outer) {
        return ExprConstants.stepFrom(ExprConstants.expr(outer,
                ExprConstants.sink(left, right)));
    }

    /**
     * Has the same nesting as stepFromNestedExpr, but over variables and finished with makeStep;
     * only the outermost helper differs.
     */
    public static core.CompositeStep makeStepFromNestedExpr(
            final ExprVariable left, final ExprVariable right,
            final ExprVariable outer) {
        return ExprConstants.makeStep(ExprConstants.expr(outer,
                ExprConstants.sink(left, right)));
    }

    /**
     * Traced inward-out: sink(left, right), then expr(inner, ·), then term(·, last), then
     * sink(outer, ·), and newStep wraps it all. So outer, the last parameter, leads the outermost
     * sink.
     */
    public static core.CompositeStep newStepFromSinkTerm(
            final ExprVariable left, final ExprVariable right,
            final ExprVariable inner, final ExprVariable last,
            final ExprVariable outer) {
        return ExprConstants.newStep(ExprConstants.sink(outer, ExprConstants.term(
                ExprConstants.expr(inner, ExprConstants.sink(left, right)), last)));
    }

    /**
     * The caller's term leads the outer sink, ahead of the expr built from sink(source, symbol)
     * and breaksym. bindLast then attaches last to that whole sink.
     */
    public static core.Term bindSinkOverExpr(final core.ResultSinkBase source,
            final ExprSymbol symbol, final ExprSymbol breaksym,
            final core.Term term, final ExprSymbol last) {
        return ExprUtil.bindLast(ExprConstants.sink(term,
                ExprConstants.expr(ExprConstants.sink(source, symbol), breaksym)),
                last);
    }

    public static core.Term termFromSinkExpr(final core.ResultSinkBase source,
            final ExprSymbol symbol, final ExprSymbol outer,
            final ExprSymbol last) {
        return ExprConstants.term(ExprConstants.expr(outer, ExprConstants.sink(
                source, symbol)), last);
    }

    /**
     * Four levels deep, with term(source, symbol) innermost. Note that source pairs with symbol
     * here, while last only closes the outermost term.
     */
    public static core.Term termFromNestedTerm(
            final core.ResultSinkBase source, final ExprSymbol symbol,
            final ExprSymbol inner, final ExprSymbol outer,
            final ExprSymbol last) {
        return ExprConstants.term(ExprConstants.expr(outer, ExprConstants.sink(
                inner, ExprConstants.term(source, symbol))), last);
    }

    /**
     * link puts term before expression; ExprUtil.scaled then applies scalar to that link, and bind
     * attaches the scaled value to target.
     */
    public static core.Term bindScaledLink(final core.Expr expression,
            final ExprScalar scalar, final core.Term term,
            final ExprVariable target) {
        return ExprConstants.bind(target, ExprUtil.scaled(
                ExprConstants.link(term, expression), scalar));
    }

    /**
     * bindLast joins expression with variable first; that result sits between target and value in
     * the equation, which is linked after the caller's equation.
     */
    public static core.Term linkEquation(final core.Expr expression,
            final ExprVariable variable, final core.Expr target,
            final ExprVariable value, final core.Equation equation) {
        return ExprConstants.link(equation, ExprUtil.equation(target,
                ExprUtil.bindLast(expression, variable), value));
    }

    /**
     * scalar precedes variable in the innermost sink; factor closes the expr and last closes the
     * outer term.
     */
    public static core.Term termFromScalarSink(final ExprScalar scalar,
            final ExprVariable variable, final ExprScalar factor,
            final ExprVariable outer, final ExprScalar last) {
        return ExprConstants.term(ExprConstants.sink(outer, ExprConstants.expr(
                ExprConstants.sink(scalar, variable), factor)), last);
    }

    /**
     * The innermost term takes variable before scalar, the reverse of parameter order.
     */
    public static core.Term toTermFromTermExpr(final ExprScalar scalar,
            final ExprVariable variable, final ExprVariable inner,
            final ExprVariable outer) {
        return ExprConstants.toTerm(ExprConstants.expr(outer,
                ExprConstants.sink(inner, ExprConstants.term(variable, scalar))));
    }

    /**
     * Unlike bindSinkOverExpr, the innermost node is expr(symbol, source) rather than a sink, and
     * it is wrapped in a term with factor.
     */
    public static core.Term bindSinkOverExprTerm(final ExprSymbol symbol,
            final core.ResultSinkBase source, final ExprSymbol factor,
            final core.Term term, final ExprSymbol last) {
        return ExprUtil.bindLast(ExprConstants.sink(term, ExprConstants.term(
                ExprConstants.expr(symbol, source), factor)), last);
    }

    /**
     * Only variable is lifted; term stays the first operand of expr.
     */
    public static core.Term termOfLiftedExpr(final ExprVariable variable,
            final core.Term term, final ExprScalar scalar) {
        return ExprConstants.term(ExprConstants.expr(term,
                ExprConstants.lift(variable)), scalar);
    }

    /**
     * Uses two steps at different depths: outer leads the sink, while step leads the inner term
     * ahead of link(variable, scalar).
     */
    public static core.Term bindSinkOverStepLink(final ExprVariable variable,
            final ExprScalar scalar, final core.CompositeStep step,
            final core.CompositeStep outer, final ExprVariable last) {
        return ExprUtil.bindLast(ExprConstants.sink(outer, ExprConstants.term(
                step, ExprConstants.link(variable, scalar))), last);
    }

    /**
     * Differs from bindSinkOverStepLink in two places: a term leads the sink, and variable meets
     * scalar in expr rather than link.
     */
    public static core.Term bindSinkOverStepExpr(final ExprVariable variable,
            final ExprScalar scalar, final core.CompositeStep step,
            final core.Term term, final ExprVariable last) {
        return ExprUtil.bindLast(ExprConstants.sink(term, ExprConstants.term(
                step, ExprConstants.expr(variable, scalar))), last);
    }

    public static core.Term bindCollapsedPair(final ExprVariable left,
            final ExprVariable right, final ExprVariable target) {
        return ExprConstants.bind(target, ExprConstants.collapse(
                ExprConstants.pair(left, right)));
    }

    /**
     * toStep converts expr(inner, sink(left, right)) before it is sunk under outer, and toTerm
     * converts the final sink.
     */
    public static core.Term toTermFromStepSink(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable outer) {
        return ExprConstants.toTerm(ExprConstants.sink(outer, ExprConstants.toStep(
                ExprConstants.expr(inner, ExprConstants.sink(left, right)))));
    }

    /**
     * createStep wraps only sink(left, right); that step follows inner in the middle sink.
     */
    public static core.Term termFromCreatedStep(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable outer, final ExprVariable last) {
        return ExprConstants.term(ExprConstants.expr(outer, ExprConstants.sink(
                inner, ExprConstants.createStep(ExprConstants.sink(left, right)))),
                last);
    }

    /**
     * name is first turned into a node by named and paired after symbol in the innermost term.
     */
    public static core.Term termFromNamedSymbol(final String name,
            final ExprSymbol symbol, final ExprSymbol inner,
            final ExprSymbol outer, final ExprSymbol last) {
        return ExprConstants.term(ExprConstants.expr(outer, ExprConstants.sink(
                inner, ExprConstants.term(symbol, ExprConstants.named(name)))),
                last);
    }

    /**
     * The source string becomes an evaluable, which is passed with variable to ExprUtil.evaluate;
     * the outcome is bound to target.
     */
    public static core.Term bindEvaluated(final String source,
            final ExprVariable variable, final ExprVariable target) {
        return ExprConstants.bind(target, ExprUtil.evaluate(
                ExprConstants.evaluable(source), variable));
    }

    /**
     * Reuses the expr(inner, sink(left, right)) core wrapped in a term with last, with the
     * caller's step leading the sink and no step conversion on top.
     */
    public static core.ResultSinkBase sinkStepOverExprTerm(
            final core.CompositeStep step, final ExprSymbol left,
            final ExprSymbol right, final ExprSymbol inner,
            final ExprSymbol last) {
        return ExprConstants.sink(step, ExprConstants.term(ExprConstants.expr(
                inner, ExprConstants.sink(left, right)), last));
    }

    /**
     * Two terms nest here: term(inner, expr(variable, scalar)) sits inside term(·, last).
     */
    public static core.ResultSinkBase sinkOverNestedTerm(final core.Term term,
            final ExprScalar scalar, final ExprScalar last,
            final ExprVariable variable, final ExprVariable inner) {
        return ExprConstants.sink(term, ExprConstants.term(ExprConstants.term(
                inner, ExprConstants.expr(variable, scalar)), last));
    }

    /**
     * symbol precedes source in the innermost sink, the reverse of termFromSinkExpr.
     */
    public static core.ResultSinkBase sinkTermOverExprTerm(
            final core.ResultSinkBase source, final ExprSymbol symbol,
            final ExprSymbol inner, final core.Term term,
            final ExprSymbol last) {
        return ExprConstants.sink(term, ExprConstants.term(ExprConstants.expr(
                inner, ExprConstants.sink(symbol, source)), last));
    }

    /**
     * left and right are paired directly by a term, with no sink in between.
     */
    public static core.ResultSinkBase sinkOverTermPair(final ExprScalar scalar,
            final ExprVariable left, final ExprVariable right,
            final ExprVariable outer) {
        return ExprConstants.sink(outer, ExprConstants.term(ExprConstants.term(
                left, right), scalar));
    }

    /**
     * This is toTermFromStepSink without the final toTerm, so it returns the sink itself.
     */
    public static core.ResultSinkBase sinkOverStep(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable outer) {
        return ExprConstants.sink(outer, ExprConstants.toStep(ExprConstants.expr(
                inner, ExprConstants.sink(left, right))));
    }

    /**
     * The lifted variable comes before right inside the sink.
     */
    public static core.Expr exprOverLiftedSink(final core.Expr expression,
            final ExprVariable variable, final ExprVariable right) {
        return ExprConstants.expr(expression, ExprConstants.sink(
                ExprConstants.lift(variable), right));
    }

    /**
     * The step made by stepFrom leads a sink with middle, and last becomes the second operand of
     * the outermost expr.
     */
    public static core.Expr exprOverStepSink(final ExprSymbol left,
            final ExprSymbol right, final ExprSymbol inner,
            final ExprSymbol middle, final ExprSymbol last) {
        return ExprConstants.expr(ExprConstants.sink(ExprConstants.stepFrom(
                ExprConstants.expr(inner, ExprConstants.sink(left, right))), middle),
                last);
    }

    /**
     * Shares its shape with toTermOverStepExpr and linkOverStepOf, but converts with asStep and
     * ends in expr.
     */
    public static core.Expr exprOverAsStep(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable middle, final ExprVariable outer) {
        return ExprConstants.expr(outer, ExprConstants.sink(middle,
                ExprConstants.asStep(ExprConstants.expr(inner,
                        ExprConstants.sink(left, right)))));
    }

    /**
     * lookup(list, variable) runs first, apply then combines equation with that value, and only
     * after both does store receive index, term and the result.
     */
    public static void storeLookup(final eval.ExpressionList list,
            final ExprVariable variable, final core.Equation equation,
            final int index, final core.Term term) {
        ExprConstants.store(index, term, ExprConstants.apply(equation,
                ExprConstants.lookup(list, variable)));
    }

    /**
     * The tree is five calls deep, and middle is the only operand sunk alongside the converted
     * step.
     */
    public static core.Term toTermOverStepExpr(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable middle, final ExprVariable outer) {
        return ExprConstants.toTerm(ExprConstants.expr(outer, ExprConstants.sink(
                middle, ExprConstants.toStep(ExprConstants.expr(inner,
                        ExprConstants.sink(left, right))))));
    }

    /**
     * Converts with stepOf and ends in link(outer, ·) rather than expr.
     */
    public static core.Term linkOverStepOf(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable middle, final ExprVariable outer) {
        return ExprConstants.link(outer, ExprConstants.sink(middle,
                ExprConstants.stepOf(ExprConstants.expr(inner,
                        ExprConstants.sink(left, right)))));
    }
}
