// Stand-in for the ads backends behind ads.AdsApi (https://backend-two.example/ for the first
// profile source, https://backend-three.example/ for the second): a small local HTTP server,
// started by the tests and the start command, that the app reaches once the system property
// ads.AdsHost.PROPERTY ("drhelp.ads.url") holds url() before App starts. Each host is served under
// its own first path segment. It answers GET <host>/api/v1/adverts?profileId=&adsType= with the
// advert put for that host and ads type (an empty advert when it has none; 400 without a profile id) and records every request.
package adsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdsServer implements Closeable {
    private final HttpServer server;
    private final Map<String, JSONObject> adverts = new HashMap<>();
    private final List<String> requests = new ArrayList<>();

    private AdsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static AdsServer start() throws IOException {
        return new AdsServer();
    }

    /** The base URL (ending in '/') to hand to the app's ads host setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** The advert host (e.g. "backend-two.example") answers for adsType: its link, image url and timer (null: none). */
    public synchronized void putAdvert(String host, int adsType, String href, String imageUrl, Integer timer) {
        try {
            JSONObject advert = new JSONObject().put("href", href)
                    .put("styles", new JSONArray().put(new JSONObject().put("imageUrl", imageUrl)));
            JSONArray parameters = new JSONArray();
            if (timer != null) {
                parameters.put(new JSONObject().put("parameterId", 1).put("parameterName", "TimerCount")
                        .put("parameterValue", String.valueOf(timer)));
            }
            adverts.put(host + "/" + adsType, advert.put("advertParameters", parameters));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void reset() {
        adverts.clear();
        requests.clear();
    }

    /** Every request: "METHOD /host/path?query". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String path = exchange.getRequestURI().getPath();
        JSONObject advert = null;
        int status = 404;
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            String[] parts = path.replaceFirst("^/", "").split("/", 2);
            Map<String, String> params = new HashMap<>();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            if (parts.length == 2 && parts[1].equals("api/v1/adverts") && "GET".equals(exchange.getRequestMethod())) {
                if (params.get("profileId") == null || params.get("profileId").isEmpty()) {
                    status = 400;
                } else {
                    // With no advert of that type the answer is an empty one (no link, no image).
                    advert = adverts.getOrDefault(parts[0] + "/" + params.get("adsType"), new JSONObject());
                    status = 200;
                }
            }
        }
        byte[] body = (advert != null ? advert.toString() : "{}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
