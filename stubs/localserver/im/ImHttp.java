// Stands in for the IM HTTP side: the server list, client config and error texts, the product lookup (imgetitem.do) and the quick replies.
package localserver.im;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * On 127.0.0.1 (default port 18085): {@code /server_conf.json} lists the long-connection server it
 * was started with (by {@link #start(int)}: the one that runs), {@code /client_conf.json} the client settings, {@code /entry/error_code.json}
 * the texts of the server's error codes; {@code /imgetitem.do?product_id=} answers a product that
 * the run added; {@code /user_quickreply_get|add|del|setMsgData.do} keep each user's quick replies
 * (form or query parameters uid, id, msg_data). Answers are {"status":{"code":0},"result":...}.
 */
public class ImHttp {
    public static final int DEFAULT_PORT = 18085;

    private final HttpServer http;
    private final ImServer im;
    private final Map<String, JSONObject> products = new ConcurrentHashMap<>();
    private final Map<Long, List<JSONObject>> replies = new ConcurrentHashMap<>();
    private final AtomicInteger replyIds = new AtomicInteger();

    private ImHttp(int port, ImServer im) throws IOException {
        this.im = im;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The HTTP side of the long-connection server that runs beside it (ImServer.running(), looked up on each request). */
    public static ImHttp start(int port) {
        return start(port, null);
    }

    /** The HTTP side of the given long-connection server. */
    public static ImHttp start(int port, ImServer im) {
        try {
            return new ImHttp(port, im);
        } catch (IOException e) {
            throw new IllegalStateException("IM HTTP side did not start on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void addProduct(String id, String name, String price, String imageUrl, String h5url) {
        JSONObject item = new JSONObject();
        try {
            item.put("id", id).put("name", name).put("price", price).put("imageUrlForIphone", imageUrl).put("h5url", h5url);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        products.put(id, item);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> params = params(ex);
        String path = ex.getRequestURI().getPath();
        try {
            Object result;
            switch (path) {
                case "/server_conf.json": {
                    ImServer server = im != null ? im : ImServer.running();
                    if (server == null) {
                        fail(ex, 503, "no IM server runs");
                        return;
                    }
                    send(ex, 200, new JSONObject().put("entry", new JSONArray().put(new JSONObject()
                            .put("ip", "127.0.0.1").put("port", server.getPort()).put("weight", 1)))
                            .put("safelink", new JSONArray()).toString());
                    return;
                }
                case "/client_conf.json":
                    send(ex, 200, new JSONObject().put("config", new JSONObject().put("icon_edition", 1)).toString());
                    return;
                case "/entry/error_code.json":
                    send(ex, 200, new JSONObject()
                            .put(String.valueOf(ImServer.ERR_AUTH), "登录已失效，请重新登录")
                            .put(String.valueOf(ImServer.ERR_NOT_LOGGED_IN), "用户未登录")
                            .put(String.valueOf(ImServer.ERR_BAD_REQUEST), "请求无法识别")
                            .put(String.valueOf(ImServer.ERR_UNKNOWN), "对方不存在")
                            .put(String.valueOf(ImServer.ERR_SILENCED), "你已被禁言").toString());
                    return;
                case "/imgetitem.do": {
                    JSONObject item = products.get(params.get("product_id"));
                    if (item == null) {
                        fail(ex, 404, "no such product");
                        return;
                    }
                    result = new JSONObject().put("item", item);
                    break;
                }
                case "/user_quickreply_get.do":
                    result = new JSONArray(repliesOf(params).toString());
                    break;
                case "/user_quickreply_add.do": {
                    List<JSONObject> list = repliesOf(params);
                    JSONObject reply = new JSONObject().put("id", replyIds.incrementAndGet())
                            .put("uid", uid(params)).put("msgData", params.getOrDefault("msg_data", "")).put("isDefault", 0);
                    list.add(reply);
                    result = new JSONObject().put("id", reply.getInt("id"));
                    break;
                }
                case "/user_quickreply_del.do":
                case "/user_quickreply_setMsgData.do": {
                    JSONObject reply = find(params);
                    if (reply == null) {
                        fail(ex, 404, "no such quick reply");
                        return;
                    }
                    if (path.equals("/user_quickreply_del.do")) {
                        repliesOf(params).remove(reply);
                    } else {
                        reply.put("msgData", params.getOrDefault("msg_data", ""));
                    }
                    result = new JSONObject().put("id", reply.getInt("id"));
                    break;
                }
                default:
                    fail(ex, 404, "not found");
                    return;
            }
            send(ex, 200, new JSONObject().put("status", new JSONObject().put("code", 0)).put("result", result).toString());
        } catch (Exception e) {
            fail(ex, 500, String.valueOf(e));
        }
    }

    private static long uid(Map<String, String> params) {
        try {
            return Long.parseLong(params.get("uid"));
        } catch (Exception e) {
            return 0;
        }
    }

    private List<JSONObject> repliesOf(Map<String, String> params) {
        return replies.computeIfAbsent(uid(params), k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private JSONObject find(Map<String, String> params) {
        for (JSONObject reply : repliesOf(params)) {
            if (String.valueOf(reply.optInt("id")).equals(params.get("id"))) return reply;
        }
        return null;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        parse(body.toString("UTF-8"), params);
        return params;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void fail(HttpExchange ex, int code, String message) throws IOException {
        try {
            send(ex, code, new JSONObject().put("status", new JSONObject().put("code", code).put("description", message)).toString());
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
