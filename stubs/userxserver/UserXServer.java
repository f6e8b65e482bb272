// Stand-in for the UserX analytics server (the console behind c2./c3.console.userx.pro that the UserX
// SDK's workers post to): a small local HTTP server, started by the tests and the start command, that
// the SDK reaches once the system property pro.userx.UserXConfig.SERVER_URL_PROPERTY holds url().
// It keeps what each app (API key) sends: its sessions with their screenshots, clicks, swipes, screen
// names and client params, its crashes, its app icon and its app events; it answers api/getConfigs
// with the app's recording config and the uploads with {"status":"OK"}.
package userxserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserXServer implements Closeable {

    /** What the server holds for one app (one API key), and the config it hands that app. */
    private static final class App {
        /** 0 while the account is active; otherwise how long (ms) the SDK is to stay off. */
        long inactiveMillis;
        /** While true, api/getConfigs answers an error status with OTHER_ERROR. */
        boolean configRefused;
        int fps = 3;
        String sendingMethod = "ANY";
        boolean allowRecordSession = true;
        String icon;
        final Map<String, JSONObject> activities = new LinkedHashMap<>();
        final Map<String, JSONObject> images = new LinkedHashMap<>();
        final Map<String, JSONObject> clicks = new LinkedHashMap<>();
        final Map<String, JSONObject> swipes = new LinkedHashMap<>();
        final Map<String, JSONObject> screenNames = new LinkedHashMap<>();
        final Map<String, JSONObject> clientParams = new LinkedHashMap<>();
        final Map<String, JSONObject> crashes = new LinkedHashMap<>();
        final List<JSONObject> appEvents = new ArrayList<>();
    }

    private final HttpServer server;
    private final Map<String, App> apps = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private boolean accepting = true;
    private boolean unavailable;

    private UserXServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free local port. */
    public static UserXServer start() throws IOException {
        return new UserXServer();
    }

    /** The base URL (ending in '/') to hand to the SDK's server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** While false, the server takes no uploads: it answers them with an error status and keeps nothing. */
    public synchronized void setAccepting(boolean accepting) {
        this.accepting = accepting;
    }

    /** While true, the server is down for maintenance: it answers every request with HTTP 503. */
    public synchronized void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    /** The server refuses the app's config: api/getConfigs answers OTHER_ERROR. */
    public synchronized void refuseConfig(String apiKey) {
        app(apiKey).configRefused = true;
    }

    /** The app's account is inactive for the given time: api/getConfigs answers ACCOUNT_INACTIVE. */
    public synchronized void deactivate(String apiKey, long millis) {
        app(apiKey).inactiveMillis = millis;
    }

    /** Requests received so far, as "path Api-Key", in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The sessions (activity records) received from the app, by their uniqueId. */
    public synchronized Map<String, JSONObject> sessions(String apiKey) {
        return new LinkedHashMap<>(app(apiKey).activities);
    }

    /** The screenshots received, by uniqueId (each with its base64 image). */
    public synchronized Map<String, JSONObject> images(String apiKey) {
        return new LinkedHashMap<>(app(apiKey).images);
    }

    public synchronized List<JSONObject> clicks(String apiKey) {
        return new ArrayList<>(app(apiKey).clicks.values());
    }

    public synchronized List<JSONObject> swipes(String apiKey) {
        return new ArrayList<>(app(apiKey).swipes.values());
    }

    public synchronized List<JSONObject> screenNames(String apiKey) {
        return new ArrayList<>(app(apiKey).screenNames.values());
    }

    public synchronized List<JSONObject> clientParams(String apiKey) {
        return new ArrayList<>(app(apiKey).clientParams.values());
    }

    /** Crashes received, from crash uploads and from sessions alike. */
    public synchronized List<JSONObject> crashes(String apiKey) {
        return new ArrayList<>(app(apiKey).crashes.values());
    }

    /** The app icon (base64 PNG) received, or null. */
    public synchronized String icon(String apiKey) {
        return app(apiKey).icon;
    }

    public synchronized List<JSONObject> appEvents(String apiKey) {
        return new ArrayList<>(app(apiKey).appEvents);
    }

    private App app(String apiKey) {
        App app = apps.get(apiKey);
        if (app == null) {
            app = new App();
            apps.put(apiKey, app);
        }
        return app;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String apiKey = exchange.getRequestHeaders().getFirst("Api-Key");
        String sdkVersion = exchange.getRequestHeaders().getFirst("Sdk-Version");
        String text = read(exchange.getRequestBody());
        int status;
        JSONObject reply;
        synchronized (this) {
            requests.add(path + " " + apiKey);
            try {
                if (unavailable) {
                    status = 503;
                    reply = error("OTHER_ERROR");
                } else if (!exchange.getRequestMethod().equals("POST")) {
                    status = 405;
                    reply = error("OTHER_ERROR");
                } else if (apiKey == null || apiKey.isEmpty() || sdkVersion == null) {
                    status = 401;
                    reply = error("OTHER_ERROR");
                } else {
                    status = 200;
                    reply = route(path, app(apiKey), new JSONObject(text));
                    if (reply == null) {
                        status = 404;
                        reply = error("OTHER_ERROR");
                    }
                }
            } catch (JSONException e) {
                status = 400;
                reply = error("OTHER_ERROR");
            }
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject route(String path, App app, JSONObject body) throws JSONException {
        switch (path) {
            case "/api/getConfigs":
                return config(app);
            case "/api/uploadSession":
                if (!accepting) {
                    return error("OTHER_ERROR");
                }
                keepSession(app, body);
                return ok();
            case "/api/uploadCrash":
                if (!accepting) {
                    return error("OTHER_ERROR");
                }
                keepCrashes(app, body.optJSONArray("crashes"));
                return ok();
            case "/api/uploadAppIcon":
                if (!accepting) {
                    return error("OTHER_ERROR");
                }
                app.icon = body.getString("icon");
                return ok();
            case "/api/appevent":
                app.appEvents.add(body);
                return ok();
            default:
                return null;
        }
    }

    private JSONObject config(App app) throws JSONException {
        JSONObject data = new JSONObject();
        if (app.inactiveMillis > 0) {
            data.put("millis", app.inactiveMillis);
            return error("ACCOUNT_INACTIVE").put("data", data);
        }
        if (app.configRefused) {
            return error("OTHER_ERROR");
        }
        data.put("allowSaveVideo", true)
                .put("fps", app.fps)
                .put("sendingMethod", app.sendingMethod)
                .put("crashlyticsEnabled", false)
                .put("googleAnalyticsEnabled", false)
                .put("needToUploadAppIcon", app.icon == null)
                .put("allowRecordSession", app.allowRecordSession)
                .put("manualVideoRecordEnabled", false)
                .put("debug", false)
                .put("screensCompareDisabled", false)
                .put("millis", 0L);
        return ok().put("errorCode", JSONObject.NULL).put("data", data);
    }

    /**
     * A session may come in parts and may be sent again when a reply was lost, so every record is
     * kept under its own key: activities and images by uniqueId, the other records by their content.
     */
    private void keepSession(App app, JSONObject body) throws JSONException {
        JSONArray activities = body.optJSONArray("activities");
        for (int i = 0; activities != null && i < activities.length(); i++) {
            JSONObject activity = activities.getJSONObject(i);
            app.activities.put(activity.getString("uniqueId"), activity);
        }
        JSONArray images = body.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            JSONObject image = images.getJSONObject(i);
            app.images.put(image.getString("uniqueId"), image);
        }
        keepAll(app.clicks, body.optJSONArray("clicks"));
        keepAll(app.swipes, body.optJSONArray("swipes"));
        keepAll(app.screenNames, body.optJSONArray("screenNames"));
        keepAll(app.clientParams, body.optJSONArray("clientParams"));
        keepCrashes(app, body.optJSONArray("crashes"));
    }

    private static void keepAll(Map<String, JSONObject> kept, JSONArray records) throws JSONException {
        for (int i = 0; records != null && i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            kept.put(record.toString(), record);
        }
    }

    private static void keepCrashes(App app, JSONArray crashes) throws JSONException {
        for (int i = 0; crashes != null && i < crashes.length(); i++) {
            JSONObject crash = crashes.getJSONObject(i);
            app.crashes.put(crash.optString("crashLog") + "|" + crash.optLong("timestamp"), crash);
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "OK");
    }

    private static JSONObject error(String code) {
        try {
            return new JSONObject().put("status", "ERROR").put("errorCode", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
