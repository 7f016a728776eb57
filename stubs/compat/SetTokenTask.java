// Stand-in for an internal of AndroidX core's activity recreator (package private there): hands
// the token of the activity being recreated to its watcher.
package compat;

public final class SetTokenTask implements Runnable {
    private final RecreateHelper.LifecycleWatcher watcher;
    private final Object token;

    public SetTokenTask(RecreateHelper.LifecycleWatcher watcher, Object token) {
        this.watcher = watcher;
        this.token = token;
    }

    @Override
    public void run() {
        watcher.token = token;
    }
}
