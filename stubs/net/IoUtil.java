// Stand-in for a renamed internal of the HTTP client an SDK shipped with (its quiet close helper;
// the served client keeps it internal).
package net;

import java.net.Socket;

public final class IoUtil {
    private IoUtil() {
    }

    public static void closeQuietly(Socket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (Exception ignored) {
        }
    }
}
