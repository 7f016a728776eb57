// Stand-in for a renamed media-player internal (a composite loader's child) (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package app.stats;

import playback.Window2;

public interface Trigger {
    boolean isTriggered();

    long getNextTime();

    boolean advance(Window2 window2);

    long getDeadline();

    void advanceTo(long j);
}
