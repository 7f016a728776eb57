// Stands in for the currency-rate source the app fetches from, which can't be had here
// (GUIDE decision 9): a small HTTP server on this machine that serves the rates table it holds
// at /rates. Tests start it with a table of their own; `main` serves DEFAULT_TABLE.
package ratesserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class RatesServer {
    public static final int DEFAULT_PORT = 8766;

    /** Rates against the US dollar, in the app's rates format (see app.rates.CurrencyRates). */
    public static final String DEFAULT_TABLE = "{\"rates\":["
            + "{\"code\":\"USD\",\"name\":\"US Dollar\",\"rate\":\"1\"},"
            + "{\"code\":\"EUR\",\"name\":\"Euro\",\"rate\":\"0.92\"},"
            + "{\"code\":\"GBP\",\"name\":\"British Pound\",\"rate\":\"0.79\"},"
            + "{\"code\":\"JPY\",\"name\":\"Japanese Yen\",\"rate\":\"151.6\"},"
            + "{\"code\":\"CNY\",\"name\":\"Chinese Yuan\",\"rate\":\"7.23\"},"
            + "{\"code\":\"INR\",\"name\":\"Indian Rupee\",\"rate\":\"83.4\"},"
            + "{\"code\":\"CAD\",\"name\":\"Canadian Dollar\",\"rate\":\"1.36\"},"
            + "{\"code\":\"AUD\",\"name\":\"Australian Dollar\",\"rate\":\"1.52\"},"
            + "{\"code\":\"CHF\",\"name\":\"Swiss Franc\",\"rate\":\"0.9\"},"
            + "{\"code\":\"KRW\",\"name\":\"South Korean Won\",\"rate\":\"1350\"}"
            + "]}";

    private final HttpServer server;
    private volatile String table;

    public RatesServer(int port, String table) throws IOException {
        this.table = table;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/rates", exchange -> {
            byte[] body = this.table.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public RatesServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app's rates setting takes, e.g. http://localhost:8766/rates. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/rates";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        RatesServer rates = new RatesServer(port, DEFAULT_TABLE).start();
        System.out.println("Rates server at " + rates.url());
    }
}
