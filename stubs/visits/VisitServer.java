// Stand-in for the visit-tracking endpoint (GET api/v1/tracking/nodes/visited?route=... on the
// medportal API host), which the welcome screen calls for each link it opens: a small local HTTP
// server, started by the tests and the start command, that the app reaches once the system
// property drhelp.tracking.url holds url(). It keeps the routes of the visits it received.
package visits;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class VisitServer implements Closeable {
    public static final String PROPERTY = "drhelp.tracking.url";
    private static final String PATH = "/api/v1/tracking/nodes/visited";

    private final HttpServer server;
    private final BlockingQueue<String> routes = new LinkedBlockingQueue<>();

    private VisitServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free local port. */
    public static VisitServer start() throws IOException {
        return new VisitServer();
    }

    /** The base URL (ending in '/') to set as the system property {@link #PROPERTY}. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** The route of the next visit received, waiting up to timeoutMillis for it; null if none came. */
    public String nextVisit(long timeoutMillis) throws InterruptedException {
        return routes.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String route = query(exchange.getRequestURI().getRawQuery(), "route");
        int status;
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            status = 404;
        } else if (!"GET".equals(exchange.getRequestMethod())) {
            status = 405;
        } else if (route == null || route.isEmpty()) {
            status = 400;
        } else {
            routes.add(route);
            status = 204;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
