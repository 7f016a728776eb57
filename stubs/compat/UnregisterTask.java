// Stand-in for an internal of AndroidX core's activity recreator (package private there): removes
// the watcher once the recreation was requested.
package compat;

import android.app.Application;

public final class UnregisterTask implements Runnable {
    private final Application application;
    private final RecreateHelper.LifecycleWatcher watcher;

    public UnregisterTask(Application application, RecreateHelper.LifecycleWatcher watcher) {
        this.application = application;
        this.watcher = watcher;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(watcher);
    }
}
