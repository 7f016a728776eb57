// Stand-in for a renamed measurement SDK internal: the task that logs an event; offline it logs nothing (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package services;

import android.os.Bundle;

public class EventRunnable implements Runnable {
    public final Object owner;
    public final String origin;
    public final String name;
    public final Bundle params;

    public EventRunnable(Object owner, String origin, String name, Bundle params) {
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
    }
}
