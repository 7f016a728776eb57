// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it under this name); only branches that no job runs name it.
package exprbinding;

import expr.Expr;

public interface Binding extends Expr {
}
