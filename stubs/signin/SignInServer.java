// Stand-in for the sign-in servers (the identity server behind app.auth.AuthApi and the token
// refresh service behind app.auth.RefreshService, and the login module's SMS code login behind
// support.LoginApi): a small local HTTP server, started by the tests
// and the start command, that the app reaches once the system property app.auth.SignInHost.PROPERTY
// holds url(). It keeps the users it knows, the phone-call and SIM-push checks it started, the
// e-mail codes it sent, the token pairs it issued and the login module's support contacts, and
// answers each request from those.
package signin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SignInServer implements Closeable {
    /** Error code of a refresh token the server does not (or no longer) know: sign in again. */
    public static final int ERROR_REFRESH_TOKEN_INVALID = 11;

    /** A phone-call or SIM-push check: started for a phone, verified once the user answered it. */
    private static final class Check {
        final String phone;
        final boolean simPush;
        boolean verified;

        Check(String phone, boolean simPush) {
            this.phone = phone;
            this.simPush = simPush;
        }
    }

    /** An issued token pair's owner and the device it was bound to (null until a device is known). */
    private static final class Session {
        final String login;
        String deviceId;
        String accessToken;

        Session(String login, String deviceId) {
            this.login = login;
            this.deviceId = deviceId;
        }
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> users = new HashSet<>();
    private final Map<String, Check> checks = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Session> sessionsByRefresh = new HashMap<>();
    private final Map<String, Session> sessionsByAccess = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    /** The support contacts the statistics routes hand out (the login module's help screens); null until set. */
    private String supportPhone;
    private String supportChat;
    /** Key of a route's answer that goes out as plain text rather than JSON. */
    private static final String PLAIN_TEXT = "plainText";

    private SignInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free local port. */
    public static SignInServer start() throws IOException {
        return new SignInServer();
    }

    /** The base URL (ending in '/') to hand to the app's sign-in host setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Makes a phone number ("+7...") or e-mail address a registered user. */
    public synchronized void register(String login) {
        users.add(login);
    }

    /** The user placed the call of the phone-call checks started for the phone: they are verified. */
    public synchronized void confirmCall(String phone) {
        confirm(phone, false);
    }

    /** The user accepted the SIM push of the checks started for the phone: they are verified. */
    public synchronized void confirmSimPush(String phone) {
        confirm(phone, true);
    }

    private void confirm(String phone, boolean simPush) {
        for (Check check : checks.values()) {
            if (check.phone.equals(phone) && check.simPush == simPush) {
                check.verified = true;
            }
        }
    }

    /** Drops every pending check of the phone, as when they time out on the server. */
    public synchronized void expireChecks(String phone) {
        checks.values().removeIf(check -> check.phone.equals(phone));
    }

    /** The last code sent to the e-mail address and not used yet, or null. */
    public synchronized String codeSentTo(String email) {
        return emailCodes.get(email);
    }

    /** The last SMS code sent to the phone by the login module's routes (login, change phone) and not used yet, or null. */
    public synchronized String smsCodeSentTo(String phone) {
        return smsCodes.get(phone);
    }

    /** Signs the user in on the device directly, as a finished login does; returns {access, refresh}. */
    public synchronized String[] signIn(String login, String deviceId) {
        return issue(new Session(login, deviceId));
    }

    /** The access token's lifetime is over: a backend no longer accepts it, its refresh token still works. */
    public synchronized void expire(String accessToken) {
        sessionsByAccess.remove(accessToken);
    }

    /** Whether the access token belongs to a live session (what a backend would accept). */
    public synchronized boolean isValidAccessToken(String accessToken) {
        return sessionsByAccess.containsKey(accessToken);
    }

    /** The login the access token was issued to, or null. */
    public synchronized String ownerOf(String accessToken) {
        Session session = sessionsByAccess.get(accessToken);
        return session == null ? null : session.login;
    }

    /** Requests received so far, as "METHOD path?query body". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private String[] issue(Session session) {
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        session.accessToken = access;
        sessionsByAccess.put(access, session);
        sessionsByRefresh.put(refresh, session);
        return new String[]{access, refresh};
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String text = read(exchange.getRequestBody());
        int status;
        String answer;
        boolean plain = false;
        synchronized (this) {
            requests.add(method + " " + path + (query == null ? "" : "?" + query) + (text.isEmpty() ? "" : " " + text));
            try {
                JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                JSONObject reply = route(method, path, query, body);
                status = reply.optInt("status", 200);
                reply.remove("status");
                answer = reply.has(PLAIN_TEXT) ? reply.getString(PLAIN_TEXT) : reply.toString();
                plain = reply.has(PLAIN_TEXT);
            } catch (JSONException e) {
                status = 400;
                answer = error(400, 1, "Неверный запрос").toString();
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (plain ? "text/plain" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject route(String method, String path, String query, JSONObject body) throws JSONException {
        if (method.equals("POST")) {
            switch (path) {
                case "/api/v1/access/initiate-phone-call-auth":
                    return initiate(body.getString("mobilePhone"), false);
                case "/api/v1/access/initiate-sim-push-auth":
                    return initiate(body.getString("mobilePhone"), true);
                case "/api/v1/access/complete-phone-call-auth":
                    return complete(body.getString("codeVerifier"), false);
                case "/api/v1/access/complete-sim-push-auth":
                    return complete(body.getString("codeVerifier"), true);
                case "/api/v2/access/validation-code":
                    return sendEmailCode(body.getString("email"));
                case "/api/v2/auth/login-by-email":
                    return loginByEmail(body.getString("email"), body.getInt("code"), body.optString("deviceId", null));
                case "/api/v2/multidoc/access/validation-code":
                    return sendSmsCode(body.getString("phone"));
                case "/api/v2/multidoc/auth/login-by-code":
                    return loginBySms(body.getString("phone"), body.getString("code"));
                case "/api/v2/multidoc/access/change-phone-code":
                    return sendChangeCode(body.getString("phone"), smsCodes);
                case "/api/v2/multidoc/access/change-phone":
                    return change(body.getString("phone"), body.getString("code"), smsCodes);
                case "/api/v2/multidoc/access/change-email-code":
                    return sendChangeCode(body.getString("email"), emailCodes);
                case "/api/v2/multidoc/access/change-email":
                    return change(body.getString("email"), body.getString("code"), emailCodes);
                case "/api/v1/access/refresh-token":
                    return refresh(body.optString("refreshToken", ""), body.optString("deviceId", ""));
                default:
                    break;
            }
        } else if (method.equals("GET")) {
            switch (path) {
                case "/api/v1/access/phone-call-auth-status":
                    return status(param(query, "codeVerifier"), false);
                case "/api/v1/access/sim-push-auth-status":
                    return status(param(query, "codeVerifier"), true);
                case "/api/v1/mobile/statistics/whatsapp-number":
                    return supportContact(supportPhone);
                case "/api/v1/mobile/statistics/viber-chatname":
                    return supportContact(supportChat);
                default:
                    break;
            }
        }
        return error(404, 2, "Не найдено");
    }

    private JSONObject initiate(String phone, boolean simPush) throws JSONException {
        if (!users.contains(phone)) {
            return error(404, 3, "Пользователь не найден");
        }
        String verifier = UUID.randomUUID().toString();
        checks.put(verifier, new Check(phone, simPush));
        return new JSONObject().put("codeVerifier", verifier);
    }

    private JSONObject status(String verifier, boolean simPush) throws JSONException {
        Check check = verifier == null ? null : checks.get(verifier);
        if (check == null || check.simPush != simPush) {
            return error(404, 4, "Проверка не найдена");
        }
        return new JSONObject().put("isVerified", check.verified);
    }

    private JSONObject complete(String verifier, boolean simPush) throws JSONException {
        Check check = checks.get(verifier);
        if (check == null || check.simPush != simPush) {
            return error(404, 4, "Проверка не найдена");
        }
        if (!check.verified) {
            return error(403, 5, "Номер не подтверждён");
        }
        checks.remove(verifier);
        return tokens(issue(new Session(check.phone, null)));
    }

    private JSONObject sendEmailCode(String email) throws JSONException {
        if (!users.contains(email)) {
            return error(404, 3, "Пользователь не найден");
        }
        emailCodes.put(email, String.valueOf(1000 + random.nextInt(9000)));
        return new JSONObject();
    }

    private JSONObject loginByEmail(String email, int code, String deviceId) throws JSONException {
        String sent = emailCodes.get(email);
        if (sent == null || Integer.parseInt(sent) != code) {
            return error(400, 6, "Неверный код");
        }
        emailCodes.remove(email);
        return tokens(issue(new Session(email, deviceId)));
    }

    private JSONObject sendSmsCode(String phone) throws JSONException {
        if (!users.contains(phone)) {
            return error(404, 3, "Пользователь не найден");
        }
        smsCodes.put(phone, String.valueOf(1000 + random.nextInt(9000)));
        return new JSONObject();
    }

    private JSONObject loginBySms(String phone, String code) throws JSONException {
        if (!code.equals(smsCodes.get(phone))) {
            return error(400, 6, "Неверный код");
        }
        smsCodes.remove(phone);
        return new JSONObject();
    }

    /** A code for a new phone or e-mail of the user; one another account has is refused. */
    private JSONObject sendChangeCode(String login, Map<String, String> codes) throws JSONException {
        if (users.contains(login)) {
            return error(409, 8, "Уже занят другим аккаунтом");
        }
        codes.put(login, String.valueOf(1000 + random.nextInt(9000)));
        return new JSONObject();
    }

    private JSONObject change(String login, String code, Map<String, String> codes) throws JSONException {
        if (!code.equals(codes.get(login))) {
            return error(400, 6, "Неверный код");
        }
        codes.remove(login);
        users.add(login);
        return new JSONObject();
    }

    /** Whether the phone or e-mail belongs to a user (registered, or changed to). */
    public synchronized boolean isRegistered(String login) {
        return users.contains(login);
    }

    private JSONObject refresh(String refreshToken, String deviceId) throws JSONException {
        Session session = sessionsByRefresh.get(refreshToken);
        // A token the server does not know, or one bound to another device, cannot be renewed.
        if (session == null || (session.deviceId != null && !session.deviceId.equals(deviceId))) {
            return error(401, ERROR_REFRESH_TOKEN_INVALID, "Сессия истекла, войдите снова");
        }
        sessionsByRefresh.remove(refreshToken);
        sessionsByAccess.remove(session.accessToken);
        if (session.deviceId == null && !deviceId.isEmpty()) {
            session.deviceId = deviceId;
        }
        return tokens(issue(session));
    }

    private static JSONObject tokens(String[] pair) throws JSONException {
        return new JSONObject().put("accessToken", pair[0]).put("refreshToken", pair[1]);
    }

    private static JSONObject error(int status, int code, String message) {
        try {
            return new JSONObject().put("status", status)
                    .put("error", new JSONObject().put("code", code).put("userMessage", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Sets the support WhatsApp number and Viber chat name that the statistics routes answer with. */
    public synchronized void setSupportContacts(String phone, String chatName) {
        supportPhone = phone;
        supportChat = chatName;
    }

    private static JSONObject supportContact(String value) throws JSONException {
        if (value == null) {
            return error(404, 7, "Контакты поддержки не заданы");
        }
        return new JSONObject().put(PLAIN_TEXT, value);
    }
}
