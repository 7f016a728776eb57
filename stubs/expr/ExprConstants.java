// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it under this name); only branches that no job runs name it: the builders that app.dispatch3.SwitchingAdapter calls. What the engine built
// with them is not known, so each one reports that.
package expr;

public final class ExprConstants {
    private ExprConstants() {
    }

    private static UnsupportedOperationException unknown(String name) {
        return new UnsupportedOperationException(name + " is not known");
    }

    public static Term plus(Expr a, Expr b) {
        throw unknown("plus");
    }

    public static Term minus(Expr a, Expr b) {
        throw unknown("minus");
    }

    public static Term times(Expr a, Expr b) {
        throw unknown("times");
    }

    public static Term divide(Expr a, Expr b) {
        throw unknown("divide");
    }

    public static Term square(Expr a) {
        throw unknown("square");
    }

    public static Term negate(Expr a) {
        throw unknown("negate");
    }

    public static Expr symbol(String name) {
        throw unknown("symbol");
    }

    public static Term pair(Expr a, Expr b) {
        throw unknown("pair");
    }

    public static Term join(Expr a, Expr b) {
        throw unknown("join");
    }

    public static Term lift(Expr a) {
        throw unknown("lift");
    }

    public static CompositeStep composite(Expr a) {
        throw unknown("composite");
    }

    public static void assign(int index, Expr target, Expr value) {
        throw unknown("assign");
    }
}
