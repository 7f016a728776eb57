// Stand-in for a renamed internal of the HTTP client an SDK shipped with (its connection pool; the
// served client keeps these members internal). Nothing here opens a connection, so it stays empty.
package connection;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

public class ConnectionPool {
    public final Deque<Connection> connections = new ArrayDeque<>();

    public final int maxIdleConnections = 5;

    public final long keepAliveNs = TimeUnit.MINUTES.toNanos(5);

    public boolean cleanupRunning;

    /** The number of calls still using the connection; none here. */
    public int activeCallCount(Connection connection, long now) {
        return 0;
    }
}
