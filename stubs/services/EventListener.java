// Stand-in for a renamed measurement SDK internal (event logger) (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package services;

import android.os.Bundle;

public interface EventListener {
    void logEvent(String str, String str2, Bundle bundle);
}
