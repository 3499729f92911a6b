// Stands in for the HTTP DNS service, the image upload service (and its file host) and the plain JSON endpoints that com.fenvolin.net's tests call.
package localserver.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Listens on 127.0.0.1 only (default port 18081), state in memory:
 * <ul>
 * <li>POST /d — HTTP DNS: form field "dn" (hosts joined with commas); answers a JSON array of
 * {"host","ips":[{"ip"}],"ttl"} from the host table (a host not in the table gets no ips). The
 * table is set by {@link #putHost} or at start from the system property "localserver.net.hosts"
 * ("host=ip|ip@ttl,host2=ip").</li>
 * <li>POST /upload/v2/direct — multipart with "uploadId", "crc32" and "file"; the file is checked
 * against its crc32 and stored; answers {"status":{"code","message"},"result":{"url":"//host:port/files/name"}}.</li>
 * <li>GET /files/name — a stored upload.</li>
 * <li>/api/json — the request's parameters (query and form) as "result", with a
 * {"status":{"status_code","status_reason"}} taken from the parameters of those names (0 when
 * absent); "gzip=1" sends the answer gzip-encoded.</li>
 * <li>/api/status?code=n — answers HTTP status n with its parameters as text;
 * /api/redirect?to=path — a 302 to that path on this server.</li>
 * </ul>
 */
public class NetServer {
    public static final int DEFAULT_PORT = 18081;
    public static final long DEFAULT_TTL = 600;

    private static final Map<String, Domain> hosts = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final AtomicLong fileIds = new AtomicLong();
    private static HttpServer server;
    private static HttpsServer secure;
    private static ServerSocket front;
    private static SSLContext tls;

    private static final class Domain {
        final List<String> ips;
        final long ttl;

        Domain(List<String> ips, long ttl) {
            this.ips = ips;
            this.ttl = ttl;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("net server on 127.0.0.1:" + getPort());
    }

    public static synchronized HttpServer start(int port) throws IOException {
        if (server != null) {
            return server;
        }
        loadHosts(System.getProperty("localserver.net.hosts"));
        // the handlers listen on a port of their own behind the front (below), which takes both schemes on one port
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        try {
            secure = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        } catch (Exception e) {
            throw new IOException(e);
        }
        for (HttpServer side : new HttpServer[] {server, secure}) {
            side.createContext("/d", NetServer::dns);
            side.createContext("/upload/v2/direct", NetServer::upload);
            side.createContext("/files/", NetServer::file);
            side.createContext("/api/json", NetServer::json);
            side.createContext("/api/status", NetServer::status);
            side.createContext("/api/redirect", NetServer::redirect);
            side.start();
        }
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        final ServerSocket listening = front;
        final int plain = server.getAddress().getPort();
        final int tlsPort = secure.getAddress().getPort();
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket s = listening.accept();
                    new Thread(() -> relay(s, plain, tlsPort)).start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "net-front");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                front.close();
            } catch (IOException e) {
                // already closed
            }
            server.stop(0);
            secure.stop(0);
            server = null;
        }
    }

    public static int getPort() {
        return front.getLocalPort();
    }

    /**
     * The uploader calls its host over https (Uploader.init), the HTTP DNS over http: a connection
     * that opens with a TLS handshake record (0x16) goes to the TLS side (gateway.p12, for 127.0.0.1),
     * any other to the plain one; both have the same handlers.
     */
    private static void relay(Socket client, int plain, int secure) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            int first = in.read();
            if (first < 0) {
                return;
            }
            try (Socket handlers = new Socket(InetAddress.getByName("127.0.0.1"), first == 0x16 ? secure : plain)) {
                handlers.getOutputStream().write(first);
                Thread back = new Thread(() -> pipe(handlers, c));
                back.start();
                pipe(in, handlers);
                back.join();
            }
        } catch (Exception e) {
            // the peer went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            pipe(from.getInputStream(), to);
        } catch (IOException e) {
            // the peer went away
        }
    }

    private static void pipe(InputStream in, Socket to) throws IOException {
        byte[] buf = new byte[8192];
        OutputStream out = to.getOutputStream();
        try {
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the peer went away
        }
        try {
            to.shutdownOutput();
        } catch (IOException e) {
            // already closed
        }
    }

    private static synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            char[] password = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("stubs/localserver/gateway/gateway.p12")) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        }
        return tls;
    }

    /** Sets what the HTTP DNS answers for a host. */
    public static void putHost(String host, long ttl, String... ips) {
        hosts.put(host, new Domain(new ArrayList<>(Arrays.asList(ips)), ttl));
    }

    public static void clearHosts() {
        hosts.clear();
    }

    static void loadHosts(String table) {
        if (table == null || table.isEmpty()) {
            return;
        }
        for (String entry : table.split(",")) {
            int eq = entry.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = entry.substring(eq + 1);
            long ttl = DEFAULT_TTL;
            int at = value.indexOf('@');
            if (at >= 0) {
                ttl = Long.parseLong(value.substring(at + 1).trim());
                value = value.substring(0, at);
            }
            putHost(entry.substring(0, eq).trim(), ttl, value.trim().split("\\|"));
        }
    }

    private static void dns(HttpExchange ex) throws IOException {
        Map<String, String> params = params(ex);
        String dn = params.get("dn");
        StringBuilder sb = new StringBuilder("[");
        if (dn != null) {
            for (String host : dn.split(",")) {
                host = host.trim();
                if (host.isEmpty()) {
                    continue;
                }
                Domain domain = hosts.get(host);
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append("{\"host\":").append(quote(host)).append(",\"ips\":[");
                if (domain != null) {
                    for (int i = 0; i < domain.ips.size(); i++) {
                        sb.append(i > 0 ? "," : "").append("{\"ip\":").append(quote(domain.ips.get(i))).append('}');
                    }
                }
                sb.append("],\"ttl\":").append(domain == null ? 60 : domain.ttl).append('}');
            }
        }
        send(ex, 200, "application/json", sb.append(']').toString().getBytes(StandardCharsets.UTF_8), false);
    }

    private static void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!"POST".equals(ex.getRequestMethod()) || type == null || !type.contains("boundary=")) {
            uploadAnswer(ex, 400, "multipart/form-data expected", null);
            return;
        }
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        Map<String, Part> parts = multipart(readAll(ex.getRequestBody()), boundary);
        Part file = parts.get("file");
        Part crc = parts.get("crc32");
        if (file == null || file.data.length == 0) {
            uploadAnswer(ex, 400, "file missing", null);
            return;
        }
        CRC32 crc32 = new CRC32();
        crc32.update(file.data);
        if (crc == null || !String.valueOf(crc32.getValue()).equals(new String(crc.data, StandardCharsets.UTF_8).trim())) {
            uploadAnswer(ex, 400, "crc32 mismatch", null);
            return;
        }
        String ext = "jpg";
        String fileName = file.fileName == null ? "" : file.fileName;
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0 && dot < fileName.length() - 1) {
            ext = fileName.substring(dot + 1).toLowerCase();
        }
        String name = fileIds.incrementAndGet() + "-" + Long.toHexString(crc32.getValue()) + "." + ext;
        files.put(name, file.data);
        uploadAnswer(ex, 200, "ok", "//127.0.0.1:" + getPort() + "/files/" + name);
    }

    private static void uploadAnswer(HttpExchange ex, int code, String message, String url) throws IOException {
        String body = "{\"status\":{\"code\":" + code + ",\"message\":" + quote(message) + "},\"result\":"
                + (url == null ? "null" : "{\"url\":" + quote(url) + "}") + "}";
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8), false);
    }

    private static void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data = files.get(name);
        if (data == null) {
            send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8), false);
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        send(ex, 200, "png".equals(ext) ? "image/png" : "webp".equals(ext) ? "image/webp" : "image/jpeg", data, false);
    }

    private static void json(HttpExchange ex) throws IOException {
        Map<String, String> params = params(ex);
        StringBuilder result = new StringBuilder("{");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            result.append(result.length() > 1 ? "," : "").append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
        }
        result.append('}');
        String code = params.containsKey("status_code") ? params.get("status_code") : "0";
        String reason = params.containsKey("status_reason") ? params.get("status_reason") : "";
        String body = "{\"status\":{\"status_code\":" + Integer.parseInt(code) + ",\"status_reason\":" + quote(reason)
                + "},\"result\":" + result + "}";
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), "1".equals(params.get("gzip")));
    }

    private static void status(HttpExchange ex) throws IOException {
        Map<String, String> params = params(ex);
        int code = Integer.parseInt(params.getOrDefault("code", "500"));
        send(ex, code, "text/plain; charset=utf-8", params.toString().getBytes(StandardCharsets.UTF_8), false);
    }

    private static void redirect(HttpExchange ex) throws IOException {
        String to = params(ex).get("to");
        ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + getPort() + (to == null ? "/" : to));
        send(ex, 302, "text/plain", new byte[0], false);
    }

    private static final class Part {
        String fileName;
        byte[] data;
    }

    static Map<String, Part> multipart(byte[] body, String boundary) {
        Map<String, Part> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            Part part = new Part();
            part.fileName = attribute(headers, "filename");
            part.data = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            if (name != null) {
                parts.put(name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int end = headers.indexOf('"', i + key.length());
        return end < 0 ? null : headers.substring(i + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(ex.getRequestMethod()) && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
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

    private static String quote(String text) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, boolean gzip) throws IOException {
        if (gzip) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream zip = new GZIPOutputStream(out);
            zip.write(body);
            zip.close();
            body = out.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
