/*
 * Gathers more static builders that each return one nested step, term, equation, sink or
 * expression built from ExprConstants and ExprUtil calls. As in any Java call chain, inner
 * arguments are evaluated first, so trees grow from the inside out. storeAndCreateStep and
 * storeAndEvaluable run ExprConstants.store as a separate statement before building their result,
 * so the store has already happened if the later call throws. Many builders reuse the core
 * expr(inner, sink(left, right)) and differ only in what wraps it. The class has no fields, so no
 * state carries over between calls.
 */
package app.bundle;

import core.ExprConstants;
import core.ExprScalar;
import core.ExprSymbol;
import core.ExprVariable;

import eval.Evaluable;

/** Static helpers that build nested expressions in a single call. */
public final class ExprFactoryB {

    /**
     * store runs first and its result is not kept. The returned step comes from sink(left, right)
     * alone and does not depend on index, term or value.
     */
    public static core.CompositeStep storeAndCreateStep(final int index,
            final core.Term term, final core.Term value, final ExprSymbol left,
            final ExprSymbol right) {
        ExprConstants.store(index, term, value);
        return ExprConstants.createStep(ExprConstants.sink(left, right));
    }

    /**
     * scalar precedes variable in the inner sink; factor closes that term, and outer leads the
     * sink that stepFrom converts.
     */
    public static core.CompositeStep stepFromScalarSink(final ExprScalar scalar,
            final ExprVariable variable, final ExprScalar factor,
            final ExprVariable outer) {
        return ExprConstants.stepFrom(ExprConstants.sink(outer, ExprConstants.term(
                ExprConstants.sink(scalar, variable), factor)));
    }

    /**
     * Has the same nesting as ExprFactoryA.makeStepFromNestedExpr, but is finished with stepOf.
     */
    public static core.CompositeStep stepOfNestedExpr(final ExprVariable left,
            final ExprVariable right, final ExprVariable outer) {
        return ExprConstants.stepOf(ExprConstants.expr(outer,
                ExprConstants.sink(left, right)));
    }

    /**
     * The innermost node is term(left, right) rather than a sink.
     */
    public static core.CompositeStep asStepFromTermExpr(
            final ExprVariable left, final ExprVariable right,
            final ExprVariable inner, final ExprVariable outer) {
        return ExprConstants.asStep(ExprConstants.expr(outer, ExprConstants.sink(
                inner, ExprConstants.term(left, right))));
    }

    /**
     * sink(left, right) is wrapped in a term with factor and placed after step; bindLast then
     * attaches last.
     */
    public static core.Term bindSinkOverSinkTerm(final core.CompositeStep step,
            final ExprSymbol left, final ExprSymbol right,
            final ExprSymbol factor, final ExprSymbol last) {
        return ExprUtil.bindLast(ExprConstants.sink(step, ExprConstants.term(
                ExprConstants.sink(left, right), factor)), last);
    }

    /**
     * link puts term before expression; outer leads the sink and scalar closes the term.
     */
    public static core.Term termFromSinkLink(final core.Term term,
            final core.Expr expression, final core.Expr outer,
            final ExprScalar scalar) {
        return ExprConstants.term(ExprConstants.sink(outer, ExprConstants.link(
                term, expression)), scalar);
    }

    /**
     * source leads the link, ahead of sink(left, right).
     */
    public static core.Term termFromSinkOverLink(
            final core.ResultSinkBase source, final ExprScalar scalar,
            final ExprVariable left, final ExprVariable right,
            final ExprVariable outer) {
        return ExprConstants.term(ExprConstants.sink(outer, ExprConstants.link(
                source, ExprConstants.sink(left, right))), scalar);
    }

    /**
     * The shallowest bindLast form in this class: the caller's term comes before term(source,
     * symbol).
     */
    public static core.Term bindSinkOverTerm(final core.ResultSinkBase source,
            final ExprSymbol symbol, final core.Term term,
            final ExprSymbol last) {
        return ExprUtil.bindLast(ExprConstants.sink(term,
                ExprConstants.term(source, symbol)), last);
    }

    /**
     * source is the first operand of expr, and term(left, right) sits under sink(inner, ·).
     */
    public static core.Term termFromExprOverTerm(
            final core.ResultSinkBase source, final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable last) {
        return ExprConstants.term(ExprConstants.expr(source, ExprConstants.sink(
                inner, ExprConstants.term(left, right))), last);
    }

    public static core.Term termFromSinkToTerm(final core.Expr expression,
            final core.Term term, final ExprScalar scalar) {
        return ExprConstants.term(ExprConstants.sink(term,
                ExprConstants.toTerm(expression)), scalar);
    }

    /**
     * collapse covers the whole sink(inner, term(expr(variable, scalar), factor)), and outer leads
     * the returned term.
     */
    public static core.Term termWithCollapsedSink(final ExprScalar scalar,
            final ExprScalar factor, final ExprVariable variable,
            final ExprVariable inner, final ExprVariable outer) {
        return ExprConstants.term(outer, ExprConstants.collapse(
                ExprConstants.sink(inner, ExprConstants.term(
                        ExprConstants.expr(variable, scalar), factor))));
    }

    /**
     * Here scalar leads expr, a position that other builders give to a variable or symbol.
     */
    public static core.Term toTermFromScalarExpr(final ExprScalar scalar,
            final ExprVariable left, final ExprVariable right) {
        return ExprConstants.toTerm(ExprConstants.expr(scalar,
                ExprConstants.sink(left, right)));
    }

    /**
     * Returns a term whose second operand is the sink, with outer first.
     */
    public static core.Term termOverSinkExpr(final ExprSymbol left,
            final ExprSymbol right, final ExprSymbol inner,
            final ExprSymbol middle, final ExprSymbol outer) {
        return ExprConstants.term(outer, ExprConstants.sink(middle,
                ExprConstants.expr(inner, ExprConstants.sink(left, right))));
    }

    /**
     * variable is wrapped by ExprUtil.varTerm and applied after term; the result is attached to
     * list.
     */
    public static core.Term attachApplied(final ExprVariable variable,
            final core.Term term, final eval.ExpressionList list) {
        return ExprConstants.attach(list, ExprConstants.apply(term,
                ExprUtil.varTerm(variable)));
    }

    public static core.Term termOverSinkLink(final ExprVariable variable,
            final ExprScalar scalar, final core.Operand operand,
            final core.Expr expression) {
        return ExprConstants.term(expression, ExprConstants.sink(operand,
                ExprConstants.link(variable, scalar)));
    }

    /**
     * The lifted variable is placed after right inside the sink, and the expr is scaled by scalar.
     */
    public static core.Term scaleLiftedExpr(final ExprVariable variable,
            final ExprVariable right, final core.ResultSinkBase source,
            final ExprScalar scalar) {
        return ExprUtil.scale(ExprConstants.expr(source, ExprConstants.sink(
                right, ExprConstants.lift(variable))), scalar);
    }

    /**
     * Mirrors scaleLiftedExpr: the lifted variable precedes right, and the sink leads the expr
     * with outer second.
     */
    public static core.Term scaleExprOverLiftedSink(
            final ExprVariable variable, final ExprVariable right,
            final ExprVariable outer, final ExprScalar scalar) {
        return ExprUtil.scale(ExprConstants.expr(ExprConstants.sink(
                ExprConstants.lift(variable), right), outer), scalar);
    }

    /**
     * The step from stepOf is passed with argument to ExprUtil.applyStep, and the result is bound
     * to evaluable.
     */
    public static core.Term bindAppliedStep(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable argument, final Evaluable evaluable) {
        return ExprConstants.bind(evaluable, ExprUtil.applyStep(
                ExprConstants.stepOf(ExprConstants.expr(inner,
                        ExprConstants.sink(left, right))), argument));
    }

    /**
     * Like ExprFactoryA.bindEvaluated, but passes scalar to ExprUtil.evaluateAt alongside
     * variable.
     */
    public static core.Term bindEvaluatedAt(final String source,
            final ExprVariable variable, final ExprScalar scalar,
            final ExprVariable target) {
        return ExprConstants.bind(target, ExprUtil.evaluateAt(
                ExprConstants.evaluable(source), variable, scalar));
    }

    /**
     * substitute runs first on expression and variable; bindLast then attaches bound, and the
     * equation places that between target and value.
     */
    public static core.Equation substitutionEquation(
            final core.Expr expression, final ExprVariable variable,
            final ExprVariable bound, final core.Expr target,
            final ExprVariable value) {
        return ExprUtil.equation(target, ExprUtil.bindLast(
                ExprUtil.substitute(expression, variable), bound), value);
    }

    /**
     * equate receives term and target first, then sink(step, term(variable, scalar)).
     */
    public static core.Equation equateSinkTerm(final ExprVariable variable,
            final ExprScalar scalar, final core.CompositeStep step,
            final core.Term term, final ExprVariable target) {
        return ExprUtil.equate(term, target, ExprConstants.sink(step,
                ExprConstants.term(variable, scalar)));
    }

    /**
     * Builds the same scalar-variable sink as stepFromScalarSink, here closed by expr with factor
     * and sunk after term.
     */
    public static core.ResultSinkBase sinkOverScalarExpr(final core.Term term,
            final ExprScalar scalar, final ExprScalar factor,
            final ExprVariable variable) {
        return ExprConstants.sink(term, ExprConstants.expr(ExprConstants.sink(
                scalar, variable), factor));
    }

    /**
     * Unlike ExprFactoryA.sinkOverStep, the leading sink operand is the caller's term.
     */
    public static core.ResultSinkBase sinkOverStep(final core.Term term,
            final ExprVariable left, final ExprVariable right,
            final ExprVariable inner) {
        return ExprConstants.sink(term, ExprConstants.toStep(ExprConstants.expr(
                inner, ExprConstants.sink(left, right))));
    }

    public static core.ResultSinkBase sinkOverNestedExpr(final ExprSymbol left,
            final ExprSymbol right, final ExprSymbol inner,
            final ExprSymbol outer) {
        return ExprConstants.sink(outer, ExprConstants.expr(inner,
                ExprConstants.sink(left, right)));
    }

    public static core.ResultSinkBase sinkOverExprTerm(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable last, final ExprVariable outer) {
        return ExprConstants.sink(outer, ExprConstants.term(ExprConstants.expr(
                inner, ExprConstants.sink(left, right)), last));
    }

    /**
     * text becomes a literal paired after source; symbol is the second sink operand, not the
     * first.
     */
    public static core.ResultSinkBase sinkOverLiteralTerm(final String text,
            final core.ResultSinkBase source, final ExprSymbol symbol) {
        return ExprConstants.sink(ExprConstants.term(source,
                ExprConstants.literal(text)), symbol);
    }

    /**
     * source is lifted and placed after symbol.
     */
    public static core.Expr exprOverLiftedSource(
            final core.ResultSinkBase source, final ExprSymbol symbol,
            final ExprSymbol outer) {
        return ExprConstants.expr(outer, ExprConstants.sink(symbol,
                ExprConstants.lift(source)));
    }

    /**
     * Builds the same equation as ExprFactoryA.linkEquation, wrapped in expr after outer.
     */
    public static core.Expr exprOverEquation(final core.Expr expression,
            final ExprVariable variable, final core.Expr target,
            final ExprVariable value, final eval.Expression outer) {
        return ExprConstants.expr(outer, ExprUtil.equation(target,
                ExprUtil.bindLast(expression, variable), value));
    }

    public static core.Expr exprOverWrappedStep(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable middle, final ExprVariable outer) {
        return ExprConstants.expr(outer, ExprConstants.sink(middle,
                ExprConstants.wrapStep(ExprConstants.expr(inner,
                        ExprConstants.sink(left, right)))));
    }

    /**
     * store runs first with apply(expression, value); the returned evaluable is built from the
     * expr string alone.
     */
    public static Evaluable storeAndEvaluable(final eval.Expression expression,
            final core.Expr value, final int index, final core.Term term,
            final String expr) {
        ExprConstants.store(index, term, ExprConstants.apply(expression, value));
        return ExprConstants.evaluable(expr);
    }
}
