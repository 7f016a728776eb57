// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members app.locale.AppUtils calls.
package parser

import expression.Expression
import java.util.TreeMap

interface ParseResult

class ParseResultImpl(val entries: TreeMap<String, Expression>) : ParseResult
