// Stand-in for a renamed internal of an SDK the app shipped with (a provider of its context; no
// served package has it under this name).
package player;

import android.content.Context;

public class ContextProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }
}
