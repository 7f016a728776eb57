// Stand-in for the app's notice server (it can't be had): a small HTTP server on this machine that
// answers each POST with the notice it holds (JSON: package, type, update_ver, url_market, info,
// title). Run: java -cp target/classes server.NoticeServer PORT NOTICE_JSON_FILE
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class NoticeServer {
    private final HttpServer server;
    private volatile String notice;
    private volatile String lastRequest;

    public NoticeServer(int port, String notice) throws IOException {
        this.notice = notice;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            lastRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = this.notice.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
    }

    public NoticeServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String lastRequest() {
        return lastRequest;
    }

    public static void main(String[] args) throws IOException {
        String notice = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        new NoticeServer(Integer.parseInt(args[0]), notice).start();
    }
}
