/*
 * Gathers several unrelated callbacks into one stateless class, alongside static helpers that nest
 * expression-building calls. Each instance method fills one interface. One unwraps a Holder, one
 * supplies a scheduled executor, and one reads a build-id JSON object. Another builds a video
 * frame processor factory by reflection, and two do nothing, which lets a single shared instance
 * serve as the no-op reservation in DrmSessionManager. The static helpers keep no state; they only
 * call ExprConstants and ExprUtil in a fixed nesting, so changing the argument order changes the
 * structure they build.
 */
package app.dispatch;

import android.util.JsonReader;

import app.bundle.ExprUtil;

import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzgym;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import components.DependencyContainer;
import components.DependencyFactory;

import data.Holder;

import deferred.DeferredValue;
import deferred.Provider;

import eval.Evaluable;
import eval.Expression;
import eval.ExpressionList;
import eval.ExpressionOps;

import expr.Equation;
import expr.Expr;
import expr.ExprConstants;
import expr.ExprScalar;
import expr.ExprSymbol;
import expr.ExprVariable;
import expr.ResultSinkBase;
import expr.Term;

import function.Mapper;
import function.ValueSupplier;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

import json.JsonParser;

import media.FrameProcessorFactory;
import media.StringFormat;

import report.BuildIdInfo;

/**
 * Has no fields, so one instance can be shared freely; DrmSessionManager.Reservation.EMPTY is such
 * an instance.
 */
public final class CombinedCallbacks implements DrmSessionManager.Reservation, Mapper, ValueSupplier, DeferredValue.Listener, DependencyFactory, JsonParser.ObjectReader {
    /**
     * Adds extra and offset to the value zzgym.zzD returns for value.
     */
    public static int computeSize(int value, int extra, int offset) {
        return zzgym.zzD(value) + extra + offset;
    }

    /**
     * Inner to outer: combine the two variables, wrap that with resultSinkBase, scale by
     * exprScalar, then join onto term.
     */
    public static Term joinScaledWrap(Term term, ResultSinkBase resultSinkBase, ExprScalar exprScalar, ExprVariable exprVariable, ExprVariable exprVariable2) {
        return ExprConstants.join(term, ExprUtil.scale(ExprConstants.wrap(resultSinkBase, ExprConstants.combine(exprVariable, exprVariable2)), exprScalar));
    }

    /**
     * Pairs exprSymbol with exprScalar, combines that after term, then composes the result with
     * exprSymbol2.
     */
    public static Term composeWithSymbols(Term term, ExprScalar exprScalar, ExprSymbol exprSymbol, ExprSymbol exprSymbol2) {
        return ExprUtil.compose(ExprConstants.combine(term, ExprConstants.pair(exprSymbol, exprScalar)), exprSymbol2);
    }

    /**
     * Wraps the combined variables with resultSinkBase, combines expr with that, then pairs the
     * whole with exprScalar.
     */
    public static Term pairWrapped(ResultSinkBase resultSinkBase, Expr expr, ExprScalar exprScalar, ExprVariable exprVariable, ExprVariable exprVariable2) {
        return ExprConstants.pair(ExprConstants.combine(expr, ExprConstants.wrap(resultSinkBase, ExprConstants.combine(exprVariable, exprVariable2))), exprScalar);
    }

    /**
     * Returns nothing. The lifted variable is joined to term, that join extends equation, and the
     * result is stored together with term2 under index through ExprConstants.put.
     */
    public static void putExtended(ExprVariable exprVariable, Term term, Equation equation, int index, Term term2) {
        ExprConstants.put(index, term2, ExprConstants.extend(equation, ExprConstants.join(term, ExprConstants.lift(exprVariable))));
    }

    /**
     * The argument order is suffix, prefix, tag. The message passed on is prefix followed by
     * suffix, and a null suffix becomes the text null through String.valueOf.
     */
    public static void logConcat(String suffix, String prefix, String tag) {
        zzea.zzf(tag, prefix.concat(String.valueOf(suffix)));
    }

    /**
     * term receives the built expression. expr2 and exprVariable2 are the outer build operands
     * around expr composed with exprVariable.
     */
    public static Expr attachBuiltToTerm(Expr expr, ExprVariable exprVariable, Expr expr2, ExprVariable exprVariable2, Term term) {
        return ExprConstants.attach(term, ExprUtil.build(expr2, ExprUtil.compose(expr, exprVariable), exprVariable2));
    }

    /**
     * Has the same shape as attachBuiltToTerm, except that the second and third variables are the
     * outer build operands and the result attaches to equation.
     */
    public static Expr attachBuiltToEquation(Expr expr, ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3, Equation equation) {
        return ExprConstants.attach(equation, ExprUtil.build(exprVariable2, ExprUtil.compose(expr, exprVariable), exprVariable3));
    }

    /**
     * Pairs exprVariable2 with the inverse of exprVariable, then pairs that with the scalar.
     */
    public static Term pairInverseVariable(ExprScalar exprScalar, ExprVariable exprVariable, ExprVariable exprVariable2) {
        return ExprConstants.pair(ExprConstants.pair(exprVariable2, ExprUtil.inverse(exprVariable)), exprScalar);
    }

    /**
     * Works like pairInverse, except that the inner pair is first combined after term.
     */
    public static Term pairInverseTerm(Expr expr, ExprScalar exprScalar, Term term, ExprVariable exprVariable) {
        return ExprConstants.pair(ExprConstants.combine(term, ExprConstants.pair(expr, ExprUtil.inverse(exprVariable))), exprScalar);
    }

    public static Term pairInverse(Expr expr, ExprScalar exprScalar, ExprVariable exprVariable) {
        return ExprConstants.pair(ExprConstants.pair(expr, ExprUtil.inverse(exprVariable)), exprScalar);
    }

    /**
     * Uses ExprConstants.invert rather than ExprUtil.inverse, and its outer pair ends with the
     * fourth variable rather than a scalar.
     */
    public static Term pairInverted(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3, ExprVariable exprVariable4) {
        return ExprConstants.pair(ExprConstants.attach(exprVariable3, ExprConstants.combine(exprVariable2, ExprConstants.invert(exprVariable))), exprVariable4);
    }

    public static Term composeTermWithExpr(Expr expr, ExprSymbol exprSymbol, Term term, ExprSymbol exprSymbol2) {
        return ExprUtil.compose(ExprConstants.combine(term, ExprConstants.pair(expr, exprSymbol)), exprSymbol2);
    }

    /**
     * Inner to outer: pair the first two symbols, combine after the third, attach to the fourth,
     * then pair with the scalar.
     */
    public static Term pairSymbols(ExprScalar exprScalar, ExprSymbol exprSymbol, ExprSymbol exprSymbol2, ExprSymbol exprSymbol3, ExprSymbol exprSymbol4) {
        return ExprConstants.pair(ExprConstants.attach(exprSymbol4, ExprConstants.combine(exprSymbol3, ExprConstants.pair(exprSymbol, exprSymbol2))), exprScalar);
    }

    /**
     * text is parsed by ExprConstants.parse before being combined after evaluable; the scalar is
     * applied last through withScalar.
     */
    public static Term attachParsed(String text, Evaluable evaluable, ResultSinkBase resultSinkBase, ExprScalar exprScalar) {
        return ExprUtil.withScalar(ExprConstants.attach(resultSinkBase, ExprConstants.combine(evaluable, ExprConstants.parse(text))), exprScalar);
    }

    public static ResultSinkBase combineWrapped(ResultSinkBase resultSinkBase, ExprScalar exprScalar, ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3) {
        return ExprConstants.combine(exprVariable3, ExprConstants.pair(ExprConstants.wrap(resultSinkBase, ExprConstants.combine(exprVariable, exprVariable2)), exprScalar));
    }

    /**
     * first must be non-null, because new StringBuilder(null) throws NullPointerException; a null
     * second is appended as the text null.
     */
    public static String concatTwo(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * Follows the same null rule as concatTwo: only first must be non-null.
     */
    public static String concatFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * name becomes a term through ExprConstants.named and is paired after exprSymbol before being
     * combined after exprSymbol2.
     */
    public static ResultSinkBase combineNamed(String name, ExprSymbol exprSymbol, ExprSymbol exprSymbol2) {
        return ExprConstants.combine(exprSymbol2, ExprConstants.pair(exprSymbol, ExprConstants.named(name)));
    }

    public static Expression buildExpression(ResultSinkBase resultSinkBase, Expr expr, ExprVariable exprVariable, ExprVariable exprVariable2) {
        // The built result is converted to an Expression as the last step.
        return ExprConstants.toExpression(ExprUtil.build(resultSinkBase, ExprUtil.compose(expr, exprVariable), exprVariable2));
    }

    public static Expression mergeEvaluated(ExpressionList expressionList, ExprScalar exprScalar, Expression expression) {
        // Binds the scalar into the list, evaluates that, then merges the result with expression.
        return ExpressionOps.merge(ExprConstants.evaluate(ExprConstants.bind(expressionList, exprScalar)), expression);
    }

    @Override
    public final Object apply(Object obj) {
        // Returns the Holder's value field; any other input type throws ClassCastException.
        return ((Holder) obj).value;
    }

    @Override
    public final void onEvent(Provider provider) {
    }

    @Override
    public final Object create(DependencyContainer container) {
        // Returns whatever ExecutorsRegistrar.b supplies; the container argument is not used.
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }

    @Override
    public final Object readFromJson(JsonReader reader) throws IOException {
        // Reads one JSON object. Keys may arrive in any order, and unknown keys are skipped with
        // skipValue, so extra fields do not fail the read.
        reader.beginObject();
        String buildId = null;
        String arch = null;
        String libraryName = null;

        while (reader.hasNext()) {
            String nextName = reader.nextName();
            nextName.getClass();
            // A repeated key overwrites the value read earlier for it.
            switch (nextName) {
                case "arch":
                    arch = reader.nextString();
                    // A present key whose read returns null throws NullPointerException naming
                    // that field, before the missing-field check runs.
                    if (null == arch) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "libraryName":
                    libraryName = reader.nextString();
                    if (null == libraryName) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "buildId":
                    buildId = reader.nextString();
                    if (null == buildId) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Collects the name of each absent field, so a single exception lists them all. For
        // example, with arch and buildId present but libraryName absent, the message is Missing
        // required properties: libraryName.
        String missing = arch == null ? " arch" : "";

        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = StringFormat.join(missing, " buildId");
        }
        // An empty list of missing names means all three fields were read.
        if (missing.isEmpty()) {
            return new BuildIdInfo(arch, libraryName, buildId);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    @Override
    public final void release() {
    }

    @Override
    public final Object get() {
        // The effect module is loaded by reflection so it stays optional.
        try {
            // Calls the public no-argument constructor of the nested Builder class, then its
            // no-argument build method on the new instance.
            Object builder = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder").getConstructor(new Class[0]).newInstance(new Object[0]);
            Object built = builder.getClass().getMethod("build", new Class[0]).invoke(builder, new Object[0]);
            built.getClass();
            return (FrameProcessorFactory) built;
        } catch (Exception e) {
            // A missing class or method, a throwing constructor or build, or a result that is not
            // a FrameProcessorFactory all surface here as IllegalStateException wrapping the
            // cause.
            throw new IllegalStateException(e);
        }
    }
}
