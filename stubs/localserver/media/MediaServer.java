// Stands in for the app's media hosts: the update service (check + APK download), the online
// config host, the map tile host and the image CDN (also as an HTTP proxy for CDN host names).
package localserver.media;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Listens on 127.0.0.1 only; all state is in memory.
 * <ul>
 * <li>{@code PUT /img/<path>}: stores an image; {@code GET /img/<path>?w=&h=&cp=} serves it, scaled
 * into a w x h box (cp=1: cropped to exactly w x h). A path that the client's format rewriting
 * extended ({@code a.png.webp}) serves the stored {@code a.png}. The images that the gateway's seed
 * names here are there from the start, and so is a video's cover under {@code img/video/} (named by the
 * gateway after the video's link). Requests for any host come here
 * when the client uses this server as its HTTP proxy.</li>
 * <li>{@code POST /update/release?versionCode=&versionName=&updateType=&title=&description=&imgUrl=}
 * with the APK as body publishes a release; {@code GET /update/check?appId=&versionCode=} answers
 * whether it is newer; {@code GET /update/apk/<versionCode>.apk} serves the APK.</li>
 * <li>{@code PUT /config/<key>} with a JSON value sets a config value; {@code GET /config} gives
 * all values as one JSON object. The values start as the gateway seed's "config".</li>
 * <li>{@code GET /tile/<z>/<x>/<y>.png?mode=&layer=} draws the tile (256 px, 512 px in mode 2).</li>
 * </ul>
 */
public class MediaServer {
    /** the gateway's seed, which names the images this host serves and holds its first config values */
    static final String SEED = "stubs/localserver/gateway/seed.json";
    private final HttpServer server;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, Object> config = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> requestCounts = new ConcurrentHashMap<>();
    private volatile Map<String, String> release;
    private volatile byte[] releaseApk;

    private MediaServer(int port) throws IOException {
        java.io.File seed = new java.io.File(SEED);
        if (seed.exists()) {
            config.putAll(JSON.parseObject(new String(java.nio.file.Files.readAllBytes(seed.toPath()),
                    StandardCharsets.UTF_8)).getJSONObject("config"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        seedImages();
        server.start();
    }

    /**
     * The images that the gateway's seed names on this host (http://127.0.0.1:18083/img/NAME), each
     * stored as a plain placeholder: one solid colour taken from its name.
     */
    private void seedImages() throws IOException {
        java.io.File seed = new java.io.File(SEED);
        if (!seed.isFile()) {
            return;
        }
        String text = new String(java.nio.file.Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("http://127\\.0\\.0\\.1:18083/img/([^\"?]+)").matcher(text);
        while (m.find()) {
            images.put(m.group(1), placeholder(m.group(1)));
        }
    }

    /** a plain placeholder picture: one solid colour taken from its name */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        return png(image);
    }

    public static MediaServer start(int port) throws IOException {
        return new MediaServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** how many GET requests reached a path */
    public int requestCount(String path) {
        AtomicInteger count = requestCounts.get(path);
        return count == null ? 0 : count.get();
    }

    public static void main(String[] args) throws IOException {
        MediaServer media = start(args.length > 0 ? Integer.parseInt(args[0]) : 18083);
        System.out.println("media server on 127.0.0.1:" + media.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            Map<String, String> query = parseQuery(uri.getRawQuery());
            String method = exchange.getRequestMethod();
            if ("GET".equals(method)) {
                requestCounts.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            }
            if (path.startsWith("/img/")) {
                image(exchange, method, path.substring(5), query);
            } else if (path.equals("/update/release") && "POST".equals(method)) {
                Map<String, String> published = new HashMap<>(query);
                Integer.parseInt(published.get("versionCode"));
                releaseApk = readAll(exchange.getRequestBody());
                release = published;
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/update/check")) {
                checkUpdate(exchange, query);
            } else if (path.startsWith("/update/apk/")) {
                Map<String, String> current = release;
                if (current != null && path.equals("/update/apk/" + current.get("versionCode") + ".apk")) {
                    send(exchange, 200, "application/vnd.android.package-archive", releaseApk);
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
            } else if (path.startsWith("/config/") && ("PUT".equals(method) || "POST".equals(method))) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                config.put(path.substring(8), JSON.parse(body));
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/config")) {
                JSONObject all = new JSONObject(new LinkedHashMap<>(config));
                send(exchange, 200, "application/json", all.toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/tile/")) {
                tile(exchange, path, query);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void image(HttpExchange exchange, String method, String name, Map<String, String> query) throws IOException {
        if ("PUT".equals(method) || "POST".equals(method)) {
            images.put(name, readAll(exchange.getRequestBody()));
            send(exchange, 201, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] stored = images.get(name);
        int dot = name.lastIndexOf('.');
        if (stored == null && dot > 0) {
            stored = images.get(name.substring(0, dot));
        }
        if (stored == null && name.startsWith("video/")) {
            // a video's cover, as the gateway names it after the video's link (meipai_info's img)
            stored = placeholder(name);
        }
        if (stored == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        int w = intOf(query.get("w"));
        int h = intOf(query.get("h"));
        if (w <= 0 && h <= 0) {
            send(exchange, 200, "image/png", stored);
            return;
        }
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(stored));
        if (source == null) {
            send(exchange, 415, "text/plain", new byte[0]);
            return;
        }
        int targetW;
        int targetH;
        if ("1".equals(query.get("cp")) && w > 0 && h > 0) {
            targetW = w;
            targetH = h;
        } else {
            double factor = Math.min(w > 0 ? (double) w / source.getWidth() : Double.MAX_VALUE,
                    h > 0 ? (double) h / source.getHeight() : Double.MAX_VALUE);
            factor = Math.min(factor, 1.0);
            targetW = Math.max(1, (int) Math.round(source.getWidth() * factor));
            targetH = Math.max(1, (int) Math.round(source.getHeight() * factor));
        }
        BufferedImage scaled = new BufferedImage(targetW, targetH, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, targetW, targetH, null);
        g.dispose();
        send(exchange, 200, "image/png", png(scaled));
    }

    private void checkUpdate(HttpExchange exchange, Map<String, String> query) throws IOException {
        int clientVersion = intOf(query.get("versionCode"));
        Map<String, String> current = release;
        JSONObject answer = new JSONObject(true);
        if (current == null || Integer.parseInt(current.get("versionCode")) <= clientVersion) {
            answer.put("updateType", 0);
        } else {
            String versionCode = current.get("versionCode");
            answer.put("updateType", current.containsKey("updateType") ? Integer.parseInt(current.get("updateType")) : 1);
            answer.put("versionCode", Integer.parseInt(versionCode));
            answer.put("versionName", current.get("versionName"));
            answer.put("title", current.get("title"));
            answer.put("description", current.get("description"));
            answer.put("imgUrl", current.get("imgUrl"));
            answer.put("apkUrl", "http://127.0.0.1:" + getPort() + "/update/apk/" + versionCode + ".apk");
        }
        send(exchange, 200, "application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private void tile(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        String[] parts = path.substring(6).replace(".png", "").split("/");
        int z = Integer.parseInt(parts[0]);
        int x = Integer.parseInt(parts[1]);
        int y = Integer.parseInt(parts[2]);
        int max = 1 << z;
        if (z < 0 || z > 20 || x < 0 || y < 0 || x >= max || y >= max) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        int size = "2".equals(query.get("mode")) ? 512 : 256;
        boolean secondary = "2".equals(query.get("layer"));
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        if (!secondary) {
            g.setColor(new Color((x * 37 + z * 11) & 0xff, (y * 53 + z * 7) & 0xff, (x ^ y) & 0xff));
            g.fillRect(0, 0, size, size);
        }
        g.setColor(Color.DARK_GRAY);
        g.drawRect(0, 0, size - 1, size - 1);
        g.drawString(z + "/" + x + "/" + y, 8, 20);
        g.dispose();
        send(exchange, 200, "image/png", png(image));
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int intOf(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }
}
