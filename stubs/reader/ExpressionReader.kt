// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members app.locale.AppUtils calls.
package reader

import expression.Expression
import resolve.Resolver

enum class ParserMode { STANDARD }

/** Needs the engine's parser, which isn't here: no input can be read. */
class ExpressionReader(resolver: Resolver, mode: ParserMode, options: Any, relaxed: Boolean) {
    fun parse(input: String): Expression =
        throw UnsupportedOperationException("the math engine's parser is not in this build")
}
