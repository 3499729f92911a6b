// Stands in for the app's login host and older request hosts (UrlConfig.loginHost, mainApiHost): the oauth2 phone login, registration and password reset, and logout of com.fenvolin.haidai.request, on the API gateway's users and sessions.
package localserver.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.geili.fenvolin.util.SafeUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import localserver.gateway.GatewayState;

/**
 * HTTP on 127.0.0.1. Each request is a form POST as SecureRequest sends it: "edata" (the
 * identity "user_id", "uss" and the request's own parameters, form-encoded and encoded by
 * SafeUtil under "version") and the plain field "param" (a JSON object). Answer:
 * {"status":{"status_code":0,"status_reason":"ok"},...}; a code other than 0 is the app's error code
 * (1 no such account, 2 wrong password, 3 bad request, 20028 invalid code, 20036 phone already bound).
 * Users and sessions are those of the running gateway (GatewayState), else of a state of its own
 * from the gateway's seed, so a kduss issued here is one the gateway accepts.
 */
public final class AppServer {
    public static final int DEFAULT_PORT = 18088;

    static final int OK = 0, NO_ACCOUNT = 1, WRONG_PASSWORD = 2, BAD_REQUEST = 3;
    static final int CODE_INVALID = 20028, PHONE_BOUND = 20036;

    /** The salt of the "passwd2" digest (the app's CodecUtils.saltedMd5). */
    static final String PASSWORD_SALT = "haidai";

    private final HttpServer server;
    private final GatewayState own;

    private AppServer(HttpServer server, GatewayState own) {
        this.server = server;
        this.own = own;
    }

    public static AppServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AppServer app = new AppServer(server, GatewayState.seeded());
        server.createContext("/", app::handle);
        server.start();
        return app;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private GatewayState state() {
        GatewayState running = GatewayState.running();
        return running != null ? running : own;
    }

    /** One decoded request: "param" first, then the fields of "edata". */
    static final class Req {
        final JSONObject param;
        final Map<String, String> edata;

        Req(JSONObject param, Map<String, String> edata) {
            this.param = param;
            this.edata = edata;
        }

        String s(String paramKey, String edataKey) {
            String v = param.getString(paramKey);
            if ((v == null || v.isEmpty()) && edataKey != null) {
                v = edata.get(edataKey);
            }
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String paramKey, String edataKey) {
            String v = s(paramKey, edataKey);
            if (v == null) {
                throw new Fail(BAD_REQUEST, "missing " + paramKey);
            }
            return v;
        }
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, status(BAD_REQUEST, "POST only"));
                return;
            }
            JSONObject answer;
            try {
                Req req = decode(ex);
                GatewayState state = state();
                synchronized (state) {
                    if ("/oauth2/loginPhone".equals(path)) {
                        answer = login(state, req);
                    } else if ("/oauth2/regFindCodeSmt".equals(path)) {
                        answer = register(state, req);
                    } else if ("/oauth2/logout".equals(path)) {
                        answer = logout(state, req);
                    } else {
                        send(ex, 404, status(BAD_REQUEST, "no such path: " + path));
                        return;
                    }
                }
            } catch (Fail f) {
                answer = status(f.code, f.getMessage());
            }
            send(ex, 200, answer);
        } finally {
            ex.close();
        }
    }

    // ---- endpoints ----

    /** oauth2/loginPhone: phone and password; result.user with a new kduss. */
    private JSONObject login(GatewayState state, Req req) {
        JSONObject u = state.user("phone", req.need("phone", null));
        if (u == null) {
            throw new Fail(NO_ACCOUNT, "no such account");
        }
        if (!passwordMatches(u.getString("password"), req)) {
            throw new Fail(WRONG_PASSWORD, "wrong password");
        }
        state.issueKduss(u);
        return withUser(state, u);
    }

    /**
     * oauth2/regFindCodeSmt: with the code that user.sendRegCode sent to the phone, type "reg"
     * makes a new account and "find" sets the password of the phone's account; result.user logged in.
     */
    private JSONObject register(GatewayState state, Req req) {
        String phone = req.need("phone", "phoneNumber");
        String code = req.need("code", "code");
        String password = req.s("pass", null) != null ? base64(req.s("pass", null)) : req.need("pass", "passwd");
        boolean find = "find".equals(req.s("type", null));
        JSONObject u = state.user("phone", phone);
        if (find && u == null) {
            throw new Fail(NO_ACCOUNT, "no such account");
        }
        if (!find && u != null) {
            throw new Fail(PHONE_BOUND, "phone already bound to an account");
        }
        if (!state.takeRegCode(phone, code)) {
            throw new Fail(CODE_INVALID, "invalid code");
        }
        if (find) {
            u.put("password", password);
        } else {
            JSONObject fields = new JSONObject();
            fields.put("phone", phone);
            fields.put("password", password);
            fields.put("name", phone.substring(phone.indexOf('-') + 1));
            fields.put("head", "");
            fields.put("signature", "");
            u = state.addUser(fields);
        }
        state.issueKduss(u);
        return withUser(state, u);
    }

    /** oauth2/logout: ends the session of "uss"; userID and kduss of a new visitor. */
    private JSONObject logout(GatewayState state, Req req) {
        state.endSession(req.need("uss", "uss"));
        JSONObject visitor = state.newVisitor();
        JSONObject answer = status(OK, "ok");
        answer.put("userID", visitor.getString("user_id"));
        answer.put("kduss", visitor.getString("kduss"));
        return answer;
    }

    // ---- helpers ----

    /** "passwd2" (hex MD5 of salt + password) when uversion is 2, else "passwd" (Base64 of it). */
    private static boolean passwordMatches(String password, Req req) {
        if (password == null) {
            return false;
        }
        if ("2".equals(req.s("uversion", null))) {
            return md5Hex(PASSWORD_SALT + password).equalsIgnoreCase(req.need("passwd2", null));
        }
        return password.equals(base64(req.need("passwd", null)));
    }

    /** The user as FenvolinUserInfo.parse reads it, with the shop fields for a seller. */
    private static JSONObject withUser(GatewayState state, JSONObject u) {
        JSONObject user = new JSONObject();
        String phone = u.getString("phone");
        String seller = u.getString("seller_id");
        user.put("userID", u.getString("user_id"));
        user.put("qualatorID", seller == null ? u.getString("user_id") : seller);
        user.put("name", u.getString("name"));
        user.put("headurl", u.getString("head"));
        user.put("kduss", u.getString("kduss"));
        user.put("phone", phone);
        user.put("country_code", phone != null && phone.indexOf('-') > 0 ? phone.substring(0, phone.indexOf('-')) : "");
        JSONObject shop = seller == null ? null : state.shop(seller);
        if (shop != null) {
            user.put("seller_id", seller);
            user.put("shop_name", shop.getString("shop_name"));
            user.put("shop_logo", shop.getString("shop_logo"));
            user.put("collected_num", String.valueOf(shop.getIntValue("collected_num")));
            user.put("is_daigou_seller", shop.getBooleanValue("is_daigou_seller") ? 1 : 0);
            user.put("signature", u.getString("signature"));
        }
        JSONObject result = new JSONObject();
        result.put("user", user);
        JSONObject answer = status(OK, "ok");
        answer.put("result", result);
        return answer;
    }

    private static JSONObject status(int code, String reason) {
        JSONObject status = new JSONObject();
        status.put("status_code", code);
        status.put("status_reason", reason);
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        return answer;
    }

    private static Req decode(HttpExchange ex) throws IOException {
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, String> edata = new HashMap<String, String>();
        if (form.get("edata") != null) {
            String version = form.get("version");
            try {
                byte[] plain = SafeUtil.decryptRequestData(null, form.get("edata").getBytes(StandardCharsets.ISO_8859_1),
                        version == null || version.isEmpty() ? "1.7.0" : version);
                edata = form(new String(plain, StandardCharsets.UTF_8));
            } catch (java.security.GeneralSecurityException e) {
                throw new Fail(BAD_REQUEST, "bad edata");
            }
        }
        JSONObject param;
        try {
            param = form.get("param") == null ? null : JSON.parseObject(form.get("param"));
        } catch (RuntimeException e) {
            throw new Fail(BAD_REQUEST, "bad param");
        }
        return new Req(param == null ? new JSONObject() : param, edata);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String base64(String text) {
        try {
            return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail(BAD_REQUEST, "bad password encoding");
        }
    }

    static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, JSONObject answer) throws IOException {
        byte[] body = JSON.toJSONBytes(answer);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // no kept-alive connection outlives a stop: a host restarted on the port is the one that answers
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Runs the login host on its default port until the process ends. */
    public static void main(String[] args) throws Exception {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("login host on http://127.0.0.1:" + s.getPort());
    }
}
