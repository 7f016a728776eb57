// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name): builds the rule request that TaggedDelegate.createBinding hands on.
package builders;

import expr.Expression;
import rules.Input;
import rules.Request;

public final class Requests {
    private Requests() {
    }

    public static Request create(Expression root, Input input) {
        return new Request(root, input);
    }
}
