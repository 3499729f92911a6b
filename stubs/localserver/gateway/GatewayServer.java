// Stands in for the API gateway (vap) that com.jalnelix.vap.android.VapClient and
// com.qualator.network.vap.core.VapCore call: scopes globalbuy, commonserver, vgate, vlive.
package localserver.gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.geili.fenvolin.util.DataEncoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The gateway over TLS on 127.0.0.1 (certificate: gateway.p12 beside this file, for 127.0.0.1).
 * Request: POST /{host}/{scope}/{name}/{version} with {"context":{...},"request":{...}} as JSON,
 * gzipped when X-Gzip is 1; or GET with the same JSON in the edata query parameter (a signed URL
 * for a web page). Answer: {"status":{"code":0,"message":"ok"},"result":...}, gzipped with
 * X-Gzip: 1 above 1 KB. Code 2: the call needs a user and the context has no valid kduss.
 * Web pages (commonserver cart.myCart, order.createOrder) answer HTML; /static/* are the pages'
 * resources, cacheable. GET /web/{page}: the pages that the app's config names (orders, addresses,
 * help, ...), the user by the kduss query parameter that the web view appends.
 */
public final class GatewayServer {
    public static final int DEFAULT_PORT = 18080;
    static final String KEYSTORE = "stubs/localserver/gateway/gateway.p12";
    static final String SEED = "stubs/localserver/gateway/seed.json";
    static final char[] PASSWORD = "changeit".toCharArray();

    private static GatewayServer running;

    private final HttpsServer server;
    final GatewayState state;
    private final Map<String, Integer> hits = new HashMap<String, Integer>();

    private GatewayServer(HttpsServer server, GatewayState state) {
        this.server = server;
        this.state = state;
    }

    public static synchronized GatewayServer start(int port) throws Exception {
        if (running != null) {
            running.stop();
        }
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        GatewayServer gateway = new GatewayServer(server, new GatewayState(readFile(SEED)));
        server.createContext("/", gateway::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        running = gateway;
        return gateway;
    }

    public static synchronized GatewayServer get() {
        return running;
    }

    public synchronized void stop() {
        server.stop(0);
        if (running == this) {
            running = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** How often a path was requested (the WebView cache is checked by it). */
    public synchronized int hits(String path) {
        Integer n = hits.get(path);
        return n == null ? 0 : n;
    }

    static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(KEYSTORE))) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(new File(path))) {
            return in.readAllBytes();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                hits.put(path, hits(path) + 1);
            }
            if (path.startsWith("/static/")) {
                serveStatic(ex, path.substring("/static/".length()));
                return;
            }
            if (path.startsWith("/web/")) {
                GatewayState.Page page = state.webPage(path.substring("/web/".length()), query(ex.getRequestURI().getRawQuery()));
                send(ex, page.code, "text/html; charset=utf-8", page.html.getBytes(StandardCharsets.UTF_8), false);
                return;
            }
            String[] seg = path.replaceAll("^/+|/+$", "").split("/");
            if (seg.length != 4) {
                send(ex, 404, "text/plain", "not a gateway path".getBytes(StandardCharsets.UTF_8), false);
                return;
            }
            String scope = seg[1], name = seg[2], version = seg[3];
            JSONObject envelope = decode(ex);
            JSONObject context = envelope.getJSONObject("context");
            JSONObject request = envelope.getJSONObject("request");
            GatewayState.Call call = new GatewayState.Call(context == null ? new JSONObject() : context,
                    request == null ? new JSONObject() : request);
            if (state.isPage(scope, name)) {
                GatewayState.Page page = state.page(scope, name, version, call);
                send(ex, page.code, "text/html; charset=utf-8", page.html.getBytes(StandardCharsets.UTF_8), false);
                return;
            }
            JSONObject answer = state.call(scope, name, version, call);
            send(ex, 200, "application/json; charset=utf-8", JSON.toJSONBytes(answer), true);
        } catch (Exception e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), false);
        } finally {
            ex.close();
        }
    }

    /** The request envelope: the POST body or the edata parameter of a GET, ungzipped as marked. */
    static JSONObject decode(HttpExchange ex) throws IOException, GeneralSecurityException {
        byte[] raw;
        if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
            String edata = query(ex.getRequestURI().getRawQuery()).get("edata");
            if (edata == null) {
                return new JSONObject();
            }
            raw = decodeEdata(edata);
        } else {
            raw = ex.getRequestBody().readAllBytes();
        }
        boolean gzip = "1".equals(ex.getRequestHeaders().getFirst("X-Gzip"))
                || (raw.length > 2 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b);
        if (gzip) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(raw))) {
                raw = in.readAllBytes();
            }
        }
        return raw.length == 0 ? new JSONObject() : JSON.parseObject(new String(raw, StandardCharsets.UTF_8));
    }

    /** edata is the request body as com.geili.fenvolin.util.DataEncoder.encode writes it. */
    static byte[] decodeEdata(String edata) throws GeneralSecurityException {
        return DataEncoder.decode(edata);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<String, String>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private void serveStatic(HttpExchange ex, String file) throws IOException {
        String body = state.staticResource(file);
        if (body == null) {
            send(ex, 404, "text/plain", "no such resource".getBytes(StandardCharsets.UTF_8), false);
            return;
        }
        String type = file.endsWith(".css") ? "text/css; charset=utf-8" : "application/javascript; charset=utf-8";
        ex.getResponseHeaders().set("Cache-Control", "public, max-age=3600");
        send(ex, 200, type, body.getBytes(StandardCharsets.UTF_8), false);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, boolean mayGzip) throws IOException {
        byte[] out = body;
        if (mayGzip && body.length > 1024) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
                gz.write(body);
            }
            out = bytes.toByteArray();
            ex.getResponseHeaders().set("X-Gzip", "1");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    /** Runs the gateway on its default port until the process ends. */
    public static void main(String[] args) throws Exception {
        GatewayServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("gateway on https://127.0.0.1:" + s.port());
    }
}
