// Stand-in for the calculators' pages site (https://www.medcalc.example/) that the calculator
// screen's WebView loads: a small local HTTP server, started by the tests and the start command,
// that the app reaches once the system property calc.detail.PagesHost.PROPERTY ("drhelp.pages.url")
// holds url(). It serves GET calculators/<alias> as the <alias>/index.html entry of the calculator
// archive it holds (the same zip the app bundles and the backend hands out), 404 otherwise, and
// records every request.
package calcpages;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CalcPagesServer implements Closeable {
    private static final String PAGES = "/calculators/";

    private final HttpServer server;
    private final Map<String, byte[]> entries = new HashMap<>();
    private final List<String> requests = new ArrayList<>();

    private CalcPagesServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static CalcPagesServer start() throws IOException {
        return new CalcPagesServer();
    }

    /** The base URL (ending in '/') to hand to the app's pages host setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** The pages of a calculator archive (entries "<alias>/index.html", ...) are served from now on. */
    public synchronized void publishArchive(byte[] zip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                if (!entry.isDirectory()) entries.put(entry.getName(), readAll(in));
            }
        }
    }

    /** Every request: "METHOD path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] page = null;
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + path);
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(PAGES)) {
                String alias = path.substring(PAGES.length()).replaceAll("/+$", "");
                page = alias.isEmpty() || alias.contains("..") ? null : entries.get(alias + "/index.html");
            }
        }
        if (page == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }
}
