// Stand-in for a renamed internal of an SDK the app shipped with (no served package has it under
// this name): the holder of the application Context that SquareRootHelper.provide makes.
package app.locale;

import android.content.Context;

public final class ContextStore {
    public final Context context;

    public ContextStore(Context context) {
        this.context = context;
    }
}
