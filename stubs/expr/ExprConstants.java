// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name): the node builders that app.dispatch3.SwitchingAdapter calls; only branches that
// no job runs name it. Each builds a plain node of its head and arguments.
package expr;

import java.util.Arrays;

public final class ExprConstants {
    public static final ast.Handler2[] handlers = new ast.Handler2[0];

    private ExprConstants() {
    }

    private static ExprNode node(String head, Object... args) {
        return new ExprNode(head, Arrays.asList(args));
    }

    public static ExprNode plus(Expr a, Expr b) {
        return node("Plus", a, b);
    }

    public static ExprNode minus(Expr a, Expr b) {
        return node("Subtract", a, b);
    }

    public static ExprNode times(Expr a, Expr b) {
        return node("Times", a, b);
    }

    public static ExprNode divide(Expr a, Expr b) {
        return node("Divide", a, b);
    }

    public static ExprNode square(Expr a) {
        return node("Sqr", a);
    }

    public static ExprNode negate(Expr a) {
        return node("Negate", a);
    }

    public static ExprNode symbol(String name) {
        return node(name);
    }

    public static ExprNode pair(Expr a, Expr b) {
        return node("List", a, b);
    }

    public static ExprNode join(Expr a, Expr b) {
        return node("Join", a, b);
    }

    public static ExprNode lift(Expr a) {
        return node("Lift", a);
    }

    public static ExprNode composite(Expr a) {
        return node("Composite", a);
    }

    public static void assign(int index, Expr target, Expr value) {
        throw new UnsupportedOperationException("assign is not known");
    }
}
