// Replacement for the analytics collection service (sdk.stats.example): answers the switch
// config (system/conf.do), takes the event, crash, APM and basic-log uploads (uas/*/upload.do)
// and the event descriptions (bi/*.do), decoding each upload as the app encodes it
// (AbsEncryptRequest: Base64, AES by CipherUtil, GZIP), and keeps everything it received in memory.
package localserver.analytics;

import com.fenvolin.lib.common.util.CipherUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class AnalyticsServer {

    public static final int DEFAULT_PORT = 18082;

    /** The key the app encrypts upload bodies with (BaseHttpRequest.encryptPostData). */
    static final String UPLOAD_KEY = "YOUR_ENCRYPTION_KEY";

    /** One decoded upload. */
    public static final class Upload {
        public final String path;
        public final JSONObject header;
        public final JSONObject body;

        Upload(String path, JSONObject header, JSONObject body) {
            this.path = path;
            this.header = header;
            this.body = body;
        }
    }

    private static AnalyticsServer running;

    private final HttpServer server;
    private final List<Upload> uploads = new ArrayList<Upload>();
    private final List<JSONObject> definedEvents = new ArrayList<JSONObject>();
    private int configRequests;
    private volatile int sdkSwitch = 1;
    private volatile int crashSwitch = 1;
    private volatile int autoReportSwitch = 0;

    private AnalyticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static synchronized AnalyticsServer start(int port) throws IOException {
        running = new AnalyticsServer(port);
        return running;
    }

    /** Stops the server that {@link #start} started last. */
    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    public void close() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The switches the config answer carries (1 on, 0 off). */
    public void setSwitches(int sdk, int crash, int autoReport) {
        sdkSwitch = sdk;
        crashSwitch = crash;
        autoReportSwitch = autoReport;
    }

    public synchronized int getConfigRequestCount() {
        return configRequests;
    }

    /** The uploads received at a path ending in suffix, oldest first. */
    public synchronized List<Upload> getUploads(String pathSuffix) {
        List<Upload> result = new ArrayList<Upload>();
        for (Upload upload : uploads) {
            if (upload.path.endsWith(pathSuffix)) {
                result.add(upload);
            }
        }
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject answer;
        try {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            if (exchange.getRequestURI().getRawQuery() != null) {
                form.putAll(parseForm(exchange.getRequestURI().getRawQuery().getBytes(StandardCharsets.UTF_8)));
            }
            JSONObject data = decode(form);
            if (path.endsWith("/system/conf.do")) {
                answer = config();
            } else if (path.endsWith("/bi/bi_defineEvent.do")) {
                answer = defineEvent(data.optJSONObject("body"));
            } else if (path.endsWith("/bi/bi_getdesc.do")) {
                answer = describe(data.optJSONObject("body"));
            } else if (path.endsWith("/upload.do")) {
                synchronized (this) {
                    uploads.add(new Upload(path, data.optJSONObject("header"), data.optJSONObject("body")));
                }
                answer = status(0, "");
            } else {
                send(exchange, 404, status(404, "no such service " + path));
                return;
            }
        } catch (BadRequest e) {
            answer = status(e.code, e.getMessage());
        } catch (Exception e) {
            send(exchange, 500, status(500, String.valueOf(e)));
            return;
        }
        send(exchange, 200, answer);
    }

    private JSONObject config() throws JSONException {
        synchronized (this) {
            configRequests++;
        }
        JSONObject result = new JSONObject();
        result.put("sdk_switch", sdkSwitch);
        result.put("crash_switch", crashSwitch);
        result.put("autoreport_switch", autoReportSwitch);
        JSONArray apm = new JSONArray();
        for (String key : new String[] {"4100", "4101", "4102", "4103"}) {
            apm.put(new JSONObject().put("key", key).put("isOpen", true).put("level", 1).put("simpleRate", 1));
        }
        result.put("apm", apm);
        return status(0, "").put("result", result);
    }

    private synchronized JSONObject defineEvent(JSONObject body) throws JSONException, BadRequest {
        if (body == null || body.optString("eventId").isEmpty()) {
            throw new BadRequest(2, "eventId missing");
        }
        JSONObject event = new JSONObject();
        for (String key : new String[] {"eventId", "des", "appKey", "lastModifyUser"}) {
            event.put(key, body.optString(key));
        }
        definedEvents.add(event);
        return status(0, "");
    }

    private synchronized JSONObject describe(JSONObject body) throws JSONException {
        String eventId = body == null ? "" : body.optString("eventId");
        JSONArray result = new JSONArray();
        for (JSONObject event : definedEvents) {
            if (eventId.isEmpty() || eventId.equals(event.optString("eventId"))) {
                result.put(event);
            }
        }
        return status(0, "").put("result", result);
    }

    /** The {"header", "body"} object of an upload, checked against its crc. */
    static JSONObject decode(Map<String, String> form) throws Exception {
        String edata = form.get("edata");
        if (edata == null) {
            return new JSONObject();
        }
        byte[] data;
        if ("1".equals(form.get("encryType"))) {
            data = CipherUtil.decrypt(Base64.getMimeDecoder().decode(edata), UPLOAD_KEY);
            if ("1".equals(form.get("gzipType"))) {
                data = gunzip(data);
            }
        } else {
            data = edata.getBytes(StandardCharsets.UTF_8);
        }
        String json = new String(data, StandardCharsets.UTF_8);
        String crc = form.get("crc");
        if (crc != null && !crc.equals(md5(json))) {
            throw new BadRequest(3, "crc mismatch");
        }
        return new JSONObject(json);
    }

    private static JSONObject status(int code, String description) {
        try {
            return new JSONObject().put("status", new JSONObject().put("code", code).put("description", description));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, JSONObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parseForm(byte[] body) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        String text = new String(body, StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(name, value);
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static final class BadRequest extends Exception {
        final int code;

        BadRequest(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Runs the server on the default port (or the one given) until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("analytics collection on 127.0.0.1:" + port);
    }
}
