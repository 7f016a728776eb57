// Stand-in for a renamed internal of the HTTP client an SDK shipped with (a pooled connection; the
// served client keeps these members internal).
package connection;

import java.net.Socket;

public class Connection {
    public long idleAtNs;

    public Socket socket;
}
