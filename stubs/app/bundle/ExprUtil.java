// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it under this name); only branches that no job runs name it: the helpers that app.dispatch3.SwitchingAdapter calls. What the engine built
// with them is not known, so each one reports that.
package app.bundle;

import expr.Equation;
import expr.Expr;
import expr.Term;

public final class ExprUtil {
    private ExprUtil() {
    }

    private static UnsupportedOperationException unknown(String name) {
        return new UnsupportedOperationException(name + " is not known");
    }

    public static Term scale(Expr a, Expr b) {
        throw unknown("scale");
    }

    public static Term scaleBy(Expr a, Expr b) {
        throw unknown("scaleBy");
    }

    public static Term divideBy(Expr a, Expr b) {
        throw unknown("divideBy");
    }

    public static Equation equation(Expr a, Expr b, Expr c) {
        throw unknown("equation");
    }
}
