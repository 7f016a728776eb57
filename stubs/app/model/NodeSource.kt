// Stand-in for a renamed source type of a library the app shipped with (no served package has it
// under this name): only what calc.expression.ExpressionHelper.convertToFlow asks of a source.
package app.model

interface NodeSource {
    /** True when the source always gives the same value. */
    fun isConstant(): Boolean
}
