/*
 * Gathers unrelated entry points in one class: a component factory, a JSON reader that builds a
 * FrameBatch, a Bundle creator that rebuilds PlayerHost.Bounds, and many static builders that nest
 * ExprConstants and ExprUtil calls into expression trees. The instance methods are independent and
 * share no state. Each static builder is a single nested expression, so its result depends only on
 * its arguments and on what the called factories do.
 */
package media.player;

import android.os.Bundle;
import android.util.JsonReader;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.lgt.fFV.rk;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import app.bundle.ExprUtil;
import app.bundle.SessionState;
import app.remoteconfig.ExprOps;
import expr.CompositeStep;
import expr.Equation;
import expr.Expr;
import expr.ExprConstants;
import expr.ExprScalar;
import expr.ExprSymbol;
import expr.ExprVariable;
import expr.Operand;
import expr.ResultSinkBase;
import expr.Term;

import encoding.FrameBatch;

import java.io.IOException;
import java.util.List;

import components.ComponentContainer;
import components.ComponentRegistrar;

import report.FrameAdapters;

import bindings.Binding;

import common.Bundleable;
import common.StringFormat;

// Implements several unrelated callbacks and holds shared static helper methods.
public final class SessionFrameCodec
        implements FrameAdapters.Reader, Bundleable.Creator, ComponentRegistrar {
    public SessionFrameCodec() {}

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseSessionsRegistrar.d(container);
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        // Consumes exactly one JSON object; keys may come in any order, unknown keys are skipped,
        // and a repeated key overwrites its earlier value.
        jsonReader.beginObject();
        String name = null;
        // Boxed so that null can mean the key never appeared.
        Integer importance = null;
        List frames = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Throws NullPointerException if the reader returns a null key, before the switch
            // would throw on it anyway.
            nextName.getClass();
            switch (nextName) {
                case "importance":
                    importance = jsonReader.nextInt();
                    break;
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "frames":
                    // Each array element is read through a new ExprOps adapter.
                    frames = FrameAdapters.readArray(jsonReader, new ExprOps(13));
                    if (frames == null) {
                        throw new NullPointerException("Null frames");
                    }
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Collects every missing field name instead of failing on the first one. For example, an
        // object with only "frames" gives " name importance", and the error reads "Missing
        // required properties: name importance".
        String missing = name == null ? " name" : "";
        if (importance == null) {
            missing = missing.concat(" importance");
        }
        if (frames == null) {
            missing = StringFormat.join(missing, " frames");
        }
        // An empty list means all three fields were seen, so importance can be unboxed safely
        // here.
        if (missing.isEmpty()) {
            return new FrameBatch(name, importance, frames);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Absent index or mode keys default to -1, which fails the check below.
        int index = bundle.getInt(PlayerHost.Bounds.KEY_INDEX, -1);
        int[] values = bundle.getIntArray(PlayerHost.Bounds.KEY_VALUES);
        int mode = bundle.getInt(PlayerHost.Bounds.KEY_MODE, -1);
        // The condition passed is that index and mode are both non-negative; the values array is
        // not part of it.
        SessionState.check(index >= 0 && mode >= 0);
        // Throws NullPointerException when the values array is absent, before the constructor is
        // reached.
        values.getClass();
        // The constructor takes values first, then index, then mode, which is not the order they
        // were read in.
        return new PlayerHost.Bounds(values, index, mode);
    }








    /**
     * The last parameter becomes the outermost link and the first the innermost symbol term, so
     * arguments are listed innermost-last in the tree. applyChainN builds this same subtree.
     */
    public static Expr wrapTripleC(ExprSymbol b22, ExprSymbol b12, ExprSymbol b02) {
        return ExprConstants.link(b02, ExprConstants.join(b12, ExprConstants.symbolTerm(b22)));
    }

    /**
     * The first two variables are joined innermost, wrapped as a step, then joined with f2 and
     * linked under f3.
     */
    public static Expr wrapTripleD(ExprVariable f0, ExprVariable f1, ExprVariable f2, ExprVariable f3) {
        return ExprConstants.link(f3, ExprConstants.join(f2, ExprConstants.step(ExprConstants.join(f0, f1))));
    }

    /**
     * The returned string is the whole builder, including anything it held before this append.
     */
    public static String appendView(RecyclerView view, StringBuilder out) {
        out.append(view.B());
        return out.toString();
    }

    /**
     * The returned binding is built from the literal alone; equation, expr, idx and bv only reach
     * the place call, whose result is not kept.
     */
    public static Binding createNamedSlot(Equation equation, Expr expr, int idx, Term bv, String literal) {
        ExprConstants.place(idx, bv, ExprConstants.bind(equation, expr));
        Binding binding = ExprConstants.named(literal);
        return binding;
    }

    /**
     * Only f1 and f2 shape the returned step; the other arguments are passed to place beforehand.
     */
    public static CompositeStep combineRangeA(int idx, Term bv, Term expr, ExprSymbol f1, ExprSymbol f2) {
        ExprConstants.place(idx, bv, expr);
        return ExprConstants.step(ExprConstants.join(f1, f2));
    }

    /**
     * combineTripleA, mixTripleA, wrapTripleB and applyChainJ all start from link(f2, join(f0,
     * f1)) and differ only in the outer wrapper: sequence, toTerm, optional, or pairing with op.
     */
    public static CompositeStep combineTripleA(ExprVariable f0, ExprVariable f1, ExprVariable f2) {
        return ExprConstants.sequence(ExprConstants.link(f2, ExprConstants.join(f0, f1)));
    }

    public static Term mixTripleA(ExprVariable f0, ExprVariable f1, ExprVariable f2) {
        return ExprConstants.toTerm(ExprConstants.link(f2, ExprConstants.join(f0, f1)));
    }

    public static rk fromText(String s) {
        rk rk = new rk();
        rk.fFV(s);
        return rk;
    }

    /**
     * Differs from combineRangeA only in using compose instead of step for the returned value.
     */
    public static CompositeStep combineRangeB(int idx, Term left, Term right, ExprSymbol f1, ExprSymbol f2) {
        ExprConstants.place(idx, left, right);
        return ExprConstants.compose(ExprConstants.join(f1, f2));
    }

    /**
     * The scalar is paired with f0 first, joined under f1, and the whole result is passed to
     * ExprUtil.repeat.
     */
    public static CompositeStep wrapPair(ExprScalar s, ExprVariable f0, ExprVariable f1) {
        return ExprUtil.repeat(ExprConstants.join(f1, ExprConstants.pair(f0, s)));
    }

    /**
     * b2 and b1 are paired, joined under b0, then passed to select.
     */
    public static CompositeStep wrapTripleA(ExprSymbol b2, ExprSymbol b1, ExprSymbol b0) {
        return ExprConstants.select(ExprConstants.join(b0, ExprConstants.pair(b2, b1)));
    }

    public static CompositeStep wrapTripleB(ExprVariable f0, ExprVariable f1, ExprVariable f2) {
        return ExprConstants.optional(ExprConstants.link(f2, ExprConstants.join(f0, f1)));
    }

    /**
     * The variable f0 is attached to expr first, and f1 is applied when forming the equation with
     * the sink; the result is then prepended with bv.
     */
    public static Term applyChainA(Term bv, ResultSinkBase sink, Expr expr, ExprVariable f0, ExprVariable f1) {
        return ExprConstants.prepend(bv, ExprUtil.equationOf(sink, ExprUtil.withVariable(expr, f0), f1));
    }

    /**
     * f0 is linked to the scalar, paired with expr, joined onto bv, and f1 is applied outermost.
     */
    public static Term applyChainB(Term bv, Expr expr, ExprScalar s, ExprVariable f0, ExprVariable f1) {
        return ExprUtil.withVariable(ExprConstants.join(bv, ExprConstants.pair(expr, ExprConstants.link(f0, s))), f1);
    }

    /**
     * applyChainC and applyChainD share one shape, joining bv with a pair and then applying f0;
     * they differ only in the pair's two members.
     */
    public static Term applyChainC(ResultSinkBase sink, ExprScalar s, Term bv, ExprVariable f0) {
        return ExprUtil.withVariable(ExprConstants.join(bv, ExprConstants.pair(sink, s)), f0);
    }

    public static Term applyChainD(Expr expr, Operand op, Term bv, ExprVariable f0) {
        return ExprUtil.withVariable(ExprConstants.join(bv, ExprConstants.pair(expr, op)), f0);
    }

    /**
     * s1 is paired inside, s2 is applied to the joined result, and f2 scopes the whole term.
     */
    public static Term applyChainE(ExprScalar s1, ExprScalar s2, ExprVariable f0, ExprVariable f1, ExprVariable f2) {
        return ExprConstants.scope(f2, ExprUtil.withScalar(ExprConstants.join(f1, ExprConstants.pair(f0, s1)), s2));
    }

    public static Term applyChainF(ExprSymbol b3, ExprScalar s1, ExprSymbol b2, ExprSymbol b1, ExprScalar s2) {
        return ExprConstants.pair(ExprConstants.link(b1, ExprConstants.join(b2, ExprConstants.pair(b3, s1))), s2);
    }

    /**
     * f0 is scaled by s and attached to bv before the equation binds the result.
     */
    public static Term applyChainG(ExprVariable f0, ExprScalar s, Term bv, Equation equation) {
        return ExprConstants.bind(equation, ExprConstants.attach(bv, ExprUtil.scaled(f0, s)));
    }

    public static Term applyChainH(ExprVariable f0, ExprScalar s1, ExprVariable f1, ExprScalar s2) {
        return ExprConstants.pair(ExprConstants.join(f1, ExprConstants.link(f0, s1)), s2);
    }

    public static Term applyChainI(ExprVariable f0, ExprVariable f1, ExprVariable f2) {
        return ExprConstants.pair(f2, ExprConstants.join(f1, ExprUtil.variableTerm(f0)));
    }

    public static Term applyChainJ(ExprVariable f0, ExprVariable f1, ExprVariable f2, Operand op) {
        return ExprConstants.pair(ExprConstants.link(f2, ExprConstants.join(f0, f1)), op);
    }

    /**
     * left and right are joined first; f0 is applied before f1 goes into the equation.
     */
    public static Equation applyChainK(Term left, Term right, ResultSinkBase sink, ExprVariable f0, ExprVariable f1) {
        return ExprUtil.equationOf(sink, ExprUtil.withVariable(ExprConstants.join(left, right), f0), f1);
    }

    /**
     * The value pairs f1 with (f0, s); bv and f2 are passed as the constraint's first two
     * arguments.
     */
    public static Equation applyChainL(Term bv, ExprScalar s, ExprVariable f0, ExprVariable f1, ExprVariable f2) {
        return ExprUtil.constraintOf(bv, f2, ExprConstants.pair(f1, ExprConstants.pair(f0, s)));
    }

    /**
     * Builds two join levels: the inner joins left with (expr, term of f0), and the outer joins bv
     * with that paired with s.
     */
    public static ResultSinkBase applyChainM(Term left, Term bv, Expr expr, ExprScalar s, ExprVariable f0) {
        return ExprConstants.join(bv, ExprConstants.pair(ExprConstants.join(left, ExprConstants.pair(expr, ExprUtil.variableTerm(f0))), s));
    }

    public static ResultSinkBase applyChainN(ExprSymbol b22, ExprSymbol b12, ExprSymbol b02, ExprScalar s, Term bv) {
        return ExprConstants.join(bv, ExprConstants.pair(ExprConstants.link(b02, ExprConstants.join(b12, ExprConstants.symbolTerm(b22))), s));
    }

    /**
     * The scalar is joined with f0 at the innermost level, then paired with f1, joined under f2
     * and linked under f3.
     */
    public static Expr applyChainO(ExprScalar s, ExprVariable f0, ExprVariable f1, ExprVariable f2, ExprVariable f3) {
        return ExprConstants.link(f3, ExprConstants.join(f2, ExprConstants.pair(f1, ExprConstants.join(s, f0))));
    }

}
