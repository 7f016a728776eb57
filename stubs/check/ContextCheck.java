// Stand-in for a class of the app that is missing from the first commit; its only caller (the
// process report of app.dispatch.DispatchRunnable) hides every string, so what it tests can't be
// worked out. It never passes: the report always notes it.
package check;

import android.content.Context;

public final class ContextCheck {
    private ContextCheck() {
    }

    public static boolean test(Context context) {
        return false;
    }
}
