// Stand-in for a class of the app that is missing from the first commit; its only caller (the
// process report of app.dispatch.DispatchRunnable) hides every string, so what it looks for can't
// be worked out. It finds nothing: the report always notes it.
package probe;

import android.content.Context;

public final class ContextProbe {
    private ContextProbe() {
    }

    public static Object find(Context context) {
        return null;
    }
}
