// Stand-ins for renamed internals of the math engine the app shipped with (no served package has
// them under these names): the receiver of an expression and a wrapping expression, as
// TaggedDelegate.accept / apply use them.
package expr

fun interface ExpressionSink {
    fun receive(expression: Expression)
}

/** An expression that wraps another; unwrap gives it, or null when there is none. */
interface Wrapper : Expression {
    fun unwrap(): Evaluable?
}
