// Stands in for the online config host that com.fenvolin.lib.config.OnlineConfig fetches (default port 18089).
package localserver.appbase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Keeps the app's online config in memory: a JSON object of groups. GET /appconfig answers the
 * whole config; POST /appconfig with a JSON object sets each group it names (a null group is
 * removed). Bound to 127.0.0.1 only.
 */
public class ConfigServer {

    public static final int DEFAULT_PORT = 18089;

    private static ConfigServer running;

    private final HttpServer server;
    private final JSONObject config = new JSONObject();

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    public static synchronized ConfigServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final ConfigServer configServer = new ConfigServer(http);
        http.createContext("/appconfig", exchange -> configServer.handle(exchange));
        http.start();
        running = configServer;
        return configServer;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                String body;
                synchronized (config) {
                    body = config.toJSONString();
                }
                respond(exchange, 200, body);
            } else if ("POST".equals(exchange.getRequestMethod())) {
                JSONObject update = JSON.parseObject(read(exchange.getRequestBody()));
                if (update == null) {
                    throw new JSONException("empty body");
                }
                synchronized (config) {
                    for (Map.Entry<String, Object> group : update.entrySet()) {
                        if (group.getValue() == null) {
                            config.remove(group.getKey());
                        } else {
                            config.put(group.getKey(), group.getValue());
                        }
                    }
                }
                respond(exchange, 200, "{\"status\":\"ok\"}");
            } else {
                respond(exchange, 405, "{\"status\":\"method not allowed\"}");
            }
        } catch (JSONException e) {
            respond(exchange, 400, "{\"status\":\"bad json\"}");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
