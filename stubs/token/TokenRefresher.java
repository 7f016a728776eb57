// Stand-in for a renamed token-service internal (the refresher with its back-off) (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package token;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.logging.Logger;

public class TokenRefresher {
    public static final Logger logger = new Logger("TokenRefresher", new String[0]);

    public long backoffSeconds = 30L;
    public long nextRefreshTime;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable refreshTask = () -> {
    };
}
