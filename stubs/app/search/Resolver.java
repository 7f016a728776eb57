// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name): what TaggedDelegate.apply resolves an unwrapped expression with.
package app.search;

import expr.Expression;

public interface Resolver {
    Object resolve(Expression expression);
}
