/*
 * Runnable that holds a target and three untyped arguments. On run it casts them to the types the
 * chosen taskId expects and makes one call. Id 0 passes an h_2, AdConfig, Te and z5_2 to Se.b; id
 * 1 passes a tf, Cc, lc_2 and ec_2 to kc_2.a. Any other id treats the target as a Loader.Listener
 * and reports a load event through its outer event listener. The casts happen only in run, so a
 * mismatched argument shows up as ClassCastException on the executing thread.
 */
package app.runnables;

import app.media.Loader;
import app.stats.LoadFailure;
import app.stats.LoadHandler;
import app.stats.LoadParams;
import app.stats.LoadSource;

import android.util.Pair;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.Cc;
import com.inmobi.media.Se;
import com.inmobi.media.Te;
import com.inmobi.media.ec_2;
import com.inmobi.media.h_2;
import com.inmobi.media.kc_2;
import com.inmobi.media.lc_2;
import com.inmobi.media.tf;
import com.inmobi.media.z5_2;

public final class ArgsTask implements Runnable {

    public final int taskId;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public ArgsTask(Object target, Object arg1, Object arg2, Object arg3, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                h_2 viewEngine = (h_2) target;
                AdConfig adConfig = (AdConfig) arg1;
                Te rendererUi = (Te) arg2;
                z5_2 dismissListener = (z5_2) arg3;
                Se.b(viewEngine, adConfig, rendererUi, dismissListener);
                return;
            }

            case 1: {
                tf parent = (tf) target;
                Cc config = (Cc) arg1;
                lc_2 viewModel = (lc_2) arg2;
                ec_2 viewEventListener = (ec_2) arg3;
                kc_2.a(parent, config, viewModel, viewEventListener);
                return;
            }

            default: {
                Loader.Listener loadListener = (Loader.Listener) target;
                LoadHandler handler = loadListener.outer.eventListener;

                // arg1 must be a Pair whose first element unboxes to the load id; a null first
                // element throws NullPointerException at the unboxing.
                Pair<Integer, LoadSource.Id> context = (Pair<Integer, LoadSource.Id>) arg1;
                int loadId = context.first;
                LoadSource.Id loadSource = context.second;

                LoadFailure failure = (LoadFailure) arg2;
                LoadParams params = (LoadParams) arg3;
                handler.onLoadEvent(loadId, loadSource, failure, params);
            }
        }
    }
}
