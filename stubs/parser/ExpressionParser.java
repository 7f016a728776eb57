// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members app.locale.AppUtils calls.
package parser;

import expression.Expression;
import java.util.HashMap;
import java.util.TreeMap;
import resolve.Resolver;

public final class ExpressionParser {
    public static final class Memo {
        public final HashMap<String, ParseResult> cache = new HashMap<>();
    }

    public static final Memo MEMO = new Memo();

    public static Resolver resolver;

    public static void addEntry(TreeMap<String, Expression> entries, String key, Expression value) {
        entries.put(key, value);
    }
}
