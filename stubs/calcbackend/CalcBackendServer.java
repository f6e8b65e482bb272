// Stand-in for the calculators backend behind api.ApiService (https://backend-one.example/): a small
// local HTTP server, started by the tests and the start command, that the app reaches once the
// system property api.BackendHost.PROPERTY ("drhelp.backend.url") holds url() before App starts.
// It holds the catalogs published to it (an archive of calculator pages and the calculators of each,
// by source date), answers update checks against the source date it is asked about, serves the
// newest archive, keeps each user's favourites (by bearer token), records reports, keeps push tokens,
// answers profiles of the users it knows and resolves external calculator ids.
package calcbackend;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class CalcBackendServer implements Closeable {
    private static final String API = "/api/v1/";

    /** A published catalog: its archive and its calculators as the API lists them. */
    private static final class Catalog {
        final byte[] archive;
        final JSONArray calculators;

        Catalog(byte[] archive, JSONArray calculators) {
            this.archive = archive;
            this.calculators = calculators;
        }
    }

    private final HttpServer server;
    private final TreeMap<Long, Catalog> catalogs = new TreeMap<>();
    private final Map<String, JSONObject> profiles = new HashMap<>();
    private final Map<String, Set<Long>> favorites = new HashMap<>();
    private final Map<String, Long> externalIds = new HashMap<>();
    private final List<String> reports = new ArrayList<>();
    private final Map<String, Integer> pushTokens = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();

    private CalcBackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free local port, holding no catalog yet. */
    public static CalcBackendServer start() throws IOException {
        return new CalcBackendServer();
    }

    /** The base URL (ending in '/') to hand to the app's backend host setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Forgets everything published, kept and recorded, as a fresh server. */
    public synchronized void reset() {
        catalogs.clear();
        profiles.clear();
        favorites.clear();
        externalIds.clear();
        reports.clear();
        pushTokens.clear();
        requests.clear();
    }

    /**
     * Publishes a catalog built from its pages (archive entry name -> page text) and its calculators
     * (a JSON array of {id, name, alias, createdAt, useDate, tags:[{id, name}]}), under its source date.
     */
    public void publish(long sourceDate, Map<String, String> pages, String calculatorsJson) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> page : pages.entrySet()) {
                zip.putNextEntry(new ZipEntry(page.getKey()));
                zip.write(page.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        publishArchive(sourceDate, bytes.toByteArray(), calculatorsJson);
    }

    /** Publishes a catalog whose archive is given as it is. */
    public synchronized void publishArchive(long sourceDate, byte[] archive, String calculatorsJson) {
        try {
            catalogs.put(sourceDate, new Catalog(archive, new JSONArray(calculatorsJson)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("calculators must be a JSON array", e);
        }
    }

    /** Makes the access token a signed-in user's: getProfile answers with these ids. */
    public synchronized void addProfile(String accessToken, String id, String encryptedId, int sourceId) {
        try {
            profiles.put(accessToken, new JSONObject().put("id", id).put("encryptedId", encryptedId).put("sourceId", sourceId));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Links an outside (external) id to a calculator of the published catalogs. */
    public synchronized void linkExternalId(String externalId, long calculatorId) {
        externalIds.put(externalId, calculatorId);
    }

    /** The favourite calculator ids of the user with this access token ("" before sign-in). */
    public synchronized Set<Long> favorites(String accessToken) {
        Set<Long> set = favorites.get(accessToken);
        return set == null ? new LinkedHashSet<>() : new LinkedHashSet<>(set);
    }

    /** The texts of the reports received, in order. */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** The push tokens registered, with their platform. */
    public synchronized Map<String, Integer> pushTokens() {
        return new LinkedHashMap<>(pushTokens);
    }

    /** Requests received so far, as "METHOD path?query body". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The reply to one request: a status, a JSON body or an archive, and extra headers. */
    private static final class Reply {
        int status = 200;
        String json;
        byte[] archive;
        final Map<String, String> headers = new HashMap<>();

        static Reply json(Object body) {
            Reply reply = new Reply();
            reply.json = body.toString();
            return reply;
        }

        static Reply empty() {
            Reply reply = new Reply();
            reply.status = 204;
            return reply;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String text = read(exchange.getRequestBody());
        String appId = exchange.getRequestHeaders().getFirst("Application-Id");
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ?", "").trim();
        Reply reply;
        synchronized (this) {
            requests.add(method + " " + path + (query == null ? "" : "?" + query) + (text.isEmpty() ? "" : " " + text));
            try {
                if (appId == null || appId.isEmpty()) {
                    reply = error(403, 3, "Неизвестное приложение");
                } else {
                    reply = route(method, path, query, text, token);
                }
            } catch (JSONException | NumberFormatException e) {
                reply = error(400, 1, "Неверный запрос");
            }
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        byte[] bytes = reply.archive != null ? reply.archive
                : reply.json != null ? reply.json.getBytes(StandardCharsets.UTF_8) : null;
        if (bytes == null) {
            exchange.sendResponseHeaders(reply.status, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", reply.archive != null ? "application/zip" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(String method, String path, String query, String text, String token) throws JSONException {
        String route = path.startsWith(API) ? path.substring(API.length()) : "";
        if (method.equals("GET")) {
            if (route.equals("profile")) {
                JSONObject profile = profiles.get(token);
                return profile == null ? error(401, 401, "Требуется вход") : Reply.json(profile);
            }
            if (route.equals("calculators/updates")) {
                long sourceId = Long.parseLong(param(query, "sourceId"));
                boolean newer = !catalogs.isEmpty() && catalogs.lastKey() > sourceId;
                return Reply.json(new JSONObject().put("isUpdateAvailable", newer));
            }
            if (route.equals("calculators/archive")) {
                if (catalogs.isEmpty()) {
                    return error(404, 2, "Архив не найден");
                }
                Reply reply = new Reply();
                reply.archive = catalogs.lastEntry().getValue().archive;
                reply.headers.put("Content-Disposition", "attachment; filename=\"" + catalogs.lastKey() + ".zip\"");
                return reply;
            }
            if (route.equals("calculators")) {
                Catalog catalog = catalogs.get(Long.parseLong(param(query, "sourceDate")));
                return catalog == null ? error(404, 2, "Каталог не найден") : Reply.json(withFavorites(catalog.calculators, token));
            }
            if (route.startsWith("calculators/external/")) {
                return external(URLDecoder.decode(route.substring("calculators/external/".length()), StandardCharsets.UTF_8));
            }
        } else if (method.equals("POST") || method.equals("DELETE")) {
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (route.equals("favorites")) {
                long calculatorId = body.getLong("calculatorId");
                if (find(calculatorId) == null) {
                    return error(404, 2, "Калькулятор не найден");
                }
                Set<Long> set = favorites.computeIfAbsent(token, key -> new LinkedHashSet<>());
                if (method.equals("POST")) {
                    set.add(calculatorId);
                } else {
                    set.remove(calculatorId);
                }
                return Reply.empty();
            }
            if (method.equals("POST") && route.equals("reports")) {
                String report = body.optString("text", "").trim();
                if (report.isEmpty()) {
                    return error(400, 4, "Пустое сообщение");
                }
                reports.add(report);
                return Reply.empty();
            }
            if (method.equals("POST") && route.equals("push-tokens")) {
                String pushToken = body.optString("token", "").trim();
                if (pushToken.isEmpty()) {
                    return error(400, 5, "Пустой токен");
                }
                pushTokens.put(pushToken, body.optInt("platform", 0));
                return Reply.empty();
            }
        }
        return error(404, 2, "Не найдено");
    }

    /** The catalog's calculators with isFavorite set from this user's favourites. */
    private JSONArray withFavorites(JSONArray calculators, String token) throws JSONException {
        Set<Long> set = favorites.get(token);
        JSONArray result = new JSONArray();
        for (int i = 0; i < calculators.length(); i++) {
            JSONObject calculator = new JSONObject(calculators.getJSONObject(i).toString());
            calculator.put("isFavorite", set != null && set.contains(calculator.getLong("id")));
            result.put(calculator);
        }
        return result;
    }

    /** The calculator with this id in the newest catalog holding it, or null. */
    private JSONObject find(long calculatorId) throws JSONException {
        for (Catalog catalog : catalogs.descendingMap().values()) {
            for (int i = 0; i < catalog.calculators.length(); i++) {
                JSONObject calculator = catalog.calculators.getJSONObject(i);
                if (calculator.getLong("id") == calculatorId) {
                    return calculator;
                }
            }
        }
        return null;
    }

    private Reply external(String externalId) throws JSONException {
        Long calculatorId = externalIds.get(externalId);
        JSONObject calculator = calculatorId == null ? null : find(calculatorId);
        if (calculator == null) {
            return error(404, 2, "Калькулятор не найден");
        }
        return Reply.json(new JSONObject().put("id", calculatorId).put("name", calculator.getString("name"))
                .put("path", "https://www.calchub.example/calculators/" + calculator.getString("alias")));
    }

    private static Reply error(int status, int code, String message) {
        try {
            Reply reply = Reply.json(new JSONObject().put("error", new JSONObject()
                    .put("userMessage", message).put("innerMessage", message).put("code", code)));
            reply.status = status;
            return reply;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        throw new NumberFormatException("missing " + name);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
