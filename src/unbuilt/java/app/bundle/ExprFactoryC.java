/*
 * Adds further static builders that assemble nested steps, terms, equations, sinks and expressions
 * from ExprConstants and ExprUtil calls and return the outermost node. Every method is a single
 * return, so the only ordering is Java's inside-out argument evaluation, where the deepest call,
 * usually sink(left, right) or term(left, right), runs first. Several names here also appear in
 * ExprFactoryA or ExprFactoryB with other parameters and shapes, for example scaleLiftedExpr,
 * bindEvaluatedAt and bindSinkOverSinkTerm. Callers must therefore name the class they mean. No
 * fields are held.
 */
package app.bundle;

import core.ExprConstants;
import core.ExprScalar;
import core.ExprSymbol;
import core.ExprVariable;
import core.ExprFunction;

import eval.Binding;

/** Static helpers that build nested expressions in a single call. */
public final class ExprFactoryC {

    /**
     * operand leads the sink, ahead of link(variable, scalar), and buildStep converts it.
     */
    public static core.CompositeStep buildStepFromLink(
            final ExprVariable variable, final ExprScalar scalar,
            final core.Operand operand) {
        return ExprConstants.buildStep(ExprConstants.sink(operand,
                ExprConstants.link(variable, scalar)));
    }

    /**
     * Wraps the same tree as toStepFromTermExpr, but converts it with stepFrom.
     */
    public static core.CompositeStep stepFromTermExpr(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable outer) {
        return ExprConstants.stepFrom(ExprConstants.expr(outer,
                ExprConstants.sink(inner, ExprConstants.term(left, right))));
    }

    public static core.CompositeStep toStepFromTermExpr(
            final ExprVariable left, final ExprVariable right,
            final ExprVariable inner, final ExprVariable outer) {
        return ExprConstants.toStep(ExprConstants.expr(outer,
                ExprConstants.sink(inner, ExprConstants.term(left, right))));
    }

    /**
     * wrapStep covers the whole outer sink rather than only the inner expr.
     */
    public static core.CompositeStep wrapStepOverSink(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable outer) {
        return ExprConstants.wrapStep(ExprConstants.sink(outer,
                ExprConstants.expr(inner, ExprConstants.sink(left, right))));
    }

    /**
     * ExprUtil.product(variable, scalar) is combined after term, and outer is applied first.
     */
    public static core.Term applyCombined(final core.Term term,
            final core.Term outer, final ExprScalar scalar,
            final ExprVariable variable) {
        return ExprConstants.apply(outer, ExprConstants.combine(term,
                ExprUtil.product(variable, scalar)));
    }

    /**
     * Unlike ExprFactoryB.termFromSinkToTerm, which takes a prebuilt expression, this builds
     * expr(scalar, sink(left, right)) itself before toTerm.
     */
    public static core.Term termFromSinkToTerm(final core.Term term,
            final ExprScalar scalar, final ExprScalar last,
            final ExprVariable left, final ExprVariable right) {
        return ExprConstants.term(ExprConstants.sink(term, ExprConstants.toTerm(
                ExprConstants.expr(scalar, ExprConstants.sink(left, right)))),
                last);
    }

    /**
     * function is wrapped by ref and joined after step; the join is enclosed and then assigned to
     * target.
     */
    public static core.Term assignEnclosedJoin(final ExprFunction function,
            final core.CompositeStep step, final ExprVariable target) {
        return ExprConstants.assign(ExprConstants.enclose(ExprConstants.join(
                step, ExprConstants.ref(function))), target);
    }

    public static core.Expr exprOverGroup(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable outer) {
        return ExprConstants.expr(outer, ExprConstants.sink(inner,
                ExprConstants.group(ExprConstants.sink(left, right))));
    }

    /**
     * scalar leads the link, ahead of sink(term, lift(variable)).
     */
    public static core.Term toTermFromLink(final ExprVariable variable,
            final core.Term term, final ExprScalar scalar) {
        return ExprConstants.toTerm(ExprConstants.link(scalar,
                ExprConstants.sink(term, ExprConstants.lift(variable))));
    }

    /**
     * Unlike ExprFactoryB.bindSinkOverSinkTerm, the inner sink is (symbol, source) and the leading
     * operand is a term, not a step.
     */
    public static core.Term bindSinkOverSinkTerm(final ExprSymbol symbol,
            final core.ResultSinkBase source, final ExprSymbol factor,
            final core.Term term, final ExprSymbol last) {
        return ExprUtil.bindLast(ExprConstants.sink(term, ExprConstants.term(
                ExprConstants.sink(symbol, source), factor)), last);
    }

    public static core.Term toTermFromNestedExpr(final ExprSymbol left,
            final ExprSymbol right, final ExprSymbol outer) {
        return ExprConstants.toTerm(ExprConstants.expr(outer,
                ExprConstants.sink(left, right)));
    }

    /**
     * Unlike ExprFactoryB.scaleLiftedExpr, there is no sink: the lifted variable follows term
     * directly in expr.
     */
    public static core.Term scaleLiftedExpr(final ExprVariable variable,
            final core.Term term, final ExprScalar scalar) {
        return ExprUtil.scale(ExprConstants.expr(term,
                ExprConstants.lift(variable)), scalar);
    }

    /**
     * term(variable, scalar) follows expression in the sink, which is linked before factor.
     */
    public static core.Term termOverLinkedSink(final ExprVariable variable,
            final ExprScalar scalar, final core.Expr expression,
            final ExprScalar factor, final ExprVariable outer) {
        return ExprConstants.term(outer, ExprConstants.link(ExprConstants.sink(
                expression, ExprConstants.term(variable, scalar)), factor));
    }

    public static core.Term bindTermExpr(final ExprVariable variable,
            final ExprScalar scalar, final core.Expr expression,
            final ExprVariable last) {
        return ExprUtil.bindLast(ExprConstants.term(expression,
                ExprConstants.expr(variable, scalar)), last);
    }

    /**
     * Builds the same inner expr as ExprFactoryB.scaleLiftedExpr, but scalar closes a term instead
     * of scaling.
     */
    public static core.Term termFromExprOverLifted(
            final ExprVariable variable, final ExprVariable right,
            final core.ResultSinkBase source, final ExprScalar scalar) {
        return ExprConstants.term(ExprConstants.expr(source, ExprConstants.sink(
                right, ExprConstants.lift(variable))), scalar);
    }

    /**
     * ExprUtil.offset applies scalar to link(expression, sink(left, right)).
     */
    public static core.Term offsetLink(final ExprVariable left,
            final ExprVariable right, final core.Expr expression,
            final ExprScalar scalar) {
        return ExprUtil.offset(ExprConstants.link(expression,
                ExprConstants.sink(left, right)), scalar);
    }

    public static core.Term termFromToStep(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable last) {
        return ExprConstants.term(ExprConstants.toStep(ExprConstants.expr(inner,
                ExprConstants.sink(left, right))), last);
    }

    /**
     * text becomes a literal that leads the sink before symbol; binding leads expr and operand
     * closes the term.
     */
    public static core.Term termFromLiteralExpr(final String text,
            final ExprSymbol symbol, final Binding binding,
            final core.Operand operand) {
        return ExprConstants.term(ExprConstants.expr(binding, ExprConstants.sink(
                ExprConstants.literal(text), symbol)), operand);
    }

    /**
     * Makes the same evaluateAt call as ExprFactoryB.bindEvaluatedAt, but binds the result to a
     * function.
     */
    public static core.Term bindEvaluatedAt(final String source,
            final ExprVariable variable, final ExprScalar scalar,
            final ExprFunction function) {
        return ExprConstants.bind(function, ExprUtil.evaluateAt(
                ExprConstants.evaluable(source), variable, scalar));
    }

    /**
     * equate takes term and target, then the step converted by toStep.
     */
    public static core.Equation equateToStep(final core.Term term,
            final ExprVariable left, final ExprVariable right,
            final ExprVariable inner, final ExprVariable target) {
        return ExprUtil.equate(term, target, ExprConstants.toStep(
                ExprConstants.expr(inner, ExprConstants.sink(left, right))));
    }

    public static core.ResultSinkBase sinkOverStepTerm(
            final core.CompositeStep step, final ExprScalar scalar,
            final ExprVariable variable, final ExprVariable outer) {
        return ExprConstants.sink(outer, ExprConstants.term(step,
                ExprConstants.sink(scalar, variable)));
    }

    /**
     * Two terms nest here: term(expression, sink(scalar, variable)) inside term(·, factor).
     */
    public static core.ResultSinkBase sinkOverNestedTerm(final core.Term term,
            final core.Expr expression, final ExprScalar scalar,
            final ExprScalar factor, final ExprVariable variable) {
        return ExprConstants.sink(term, ExprConstants.term(ExprConstants.term(
                expression, ExprConstants.sink(scalar, variable)), factor));
    }

    public static core.ResultSinkBase sinkOverScalarTerm(final core.Term term,
            final ExprScalar scalar, final ExprScalar factor,
            final ExprVariable variable) {
        return ExprConstants.sink(term, ExprConstants.term(ExprConstants.sink(
                scalar, variable), factor));
    }

    /**
     * sink(scalar, variable) is linked before factor and follows inner in a term.
     */
    public static core.ResultSinkBase sinkOverTermLink(final ExprScalar scalar,
            final ExprVariable variable, final ExprVariable factor,
            final ExprVariable inner, final ExprVariable outer) {
        return ExprConstants.sink(outer, ExprConstants.term(inner,
                ExprConstants.link(ExprConstants.sink(scalar, variable), factor)));
    }

    /**
     * Only symbol is lifted; last closes the term and expression leads the sink.
     */
    public static core.ResultSinkBase sinkOverLiftedExpr(
            final ExprSymbol symbol, final ExprSymbol inner,
            final ExprSymbol middle, final ExprSymbol last,
            final core.Expr expression) {
        return ExprConstants.sink(expression, ExprConstants.term(
                ExprConstants.expr(middle, ExprConstants.sink(inner,
                        ExprConstants.lift(symbol))), last));
    }

    /**
     * wrapStep converts expr(middle, sink(inner, term(left, right))).
     */
    public static core.ResultSinkBase sinkOverWrappedStep(
            final ExprSymbol left, final ExprSymbol right,
            final ExprSymbol inner, final ExprSymbol middle,
            final ExprSymbol outer) {
        return ExprConstants.sink(outer, ExprConstants.wrapStep(
                ExprConstants.expr(middle, ExprConstants.sink(inner,
                        ExprConstants.term(left, right)))));
    }

    public static core.ResultSinkBase sinkOverAsStep(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable outer) {
        return ExprConstants.sink(outer, ExprConstants.asStep(ExprConstants.expr(
                inner, ExprConstants.sink(left, right))));
    }

    public static core.ResultSinkBase sinkOverNamedTerm(final String name,
            final ExprSymbol symbol, final ExprSymbol outer) {
        return ExprConstants.sink(outer, ExprConstants.term(symbol,
                ExprConstants.named(name)));
    }

    /**
     * newStep wraps sink(inner, term(left, right)), and that step leads a sink with middle.
     */
    public static core.Expr exprOverNewStep(final ExprSymbol left,
            final ExprSymbol right, final ExprSymbol inner,
            final ExprSymbol middle, final ExprSymbol outer) {
        return ExprConstants.expr(outer,
                ExprConstants.sink(ExprConstants.newStep(ExprConstants.sink(inner,
                        ExprConstants.term(left, right))), middle));
    }

    /**
     * nest wraps sink(left, right) before it follows inner.
     */
    public static core.Expr exprOverNest(final ExprVariable left,
            final ExprVariable right, final ExprVariable inner,
            final ExprVariable outer) {
        return ExprConstants.expr(outer, ExprConstants.sink(inner,
                ExprConstants.nest(ExprConstants.sink(left, right))));
    }
}
