// Stands in for the live comment channel's STOMP server (websocket): a small STOMP 1.0-1.2 broker on 127.0.0.1.
package localserver.stomp;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Topic semantics: a SEND to a destination goes out as a MESSAGE to every subscription on that
 * destination. Frames: CONNECT/STOMP, SUBSCRIBE, UNSUBSCRIBE, SEND, DISCONNECT; RECEIPT for any
 * frame with a receipt header; ERROR (then close) on a bad frame; heart-beats as negotiated.
 * A live's online count is published by the broker itself (see audience).
 */
public class StompBroker {
    public static final int DEFAULT_PORT = 18087;
    static final List<String> VERSIONS = Arrays.asList("1.0", "1.1", "1.2");
    /** What this broker offers: send a beat every 10 s, want one at least every 10 s. */
    static final long SERVER_SEND_MS = 10000, SERVER_WANT_MS = 10000;

    private final Server server;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stomp-broker-heartbeat");
        t.setDaemon(true);
        return t;
    });
    private final AtomicLong sessionIds = new AtomicLong();
    private final AtomicLong messageIds = new AtomicLong();
    private final Map<String, AtomicLong> visits = new ConcurrentHashMap<>();
    private static final Pattern LIVE_TOPIC = Pattern.compile("/topic/live/(\\d+)/(comment|online)");

    private StompBroker(int port) {
        server = new Server(new InetSocketAddress("127.0.0.1", port));
        server.setReuseAddr(true);
    }

    public static StompBroker start(int port) {
        StompBroker broker = new StompBroker(port);
        broker.server.start();
        try {
            broker.started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (broker.startError != null || broker.started.getCount() > 0) {
            broker.stop();
            throw new IllegalStateException("STOMP broker did not start on port " + port, broker.startError);
        }
        return broker;
    }

    public int getPort() {
        return server.getPort();
    }

    public void stop() {
        timer.shutdownNow();
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One websocket connection. */
    static final class Session {
        String id;
        String version;
        final Map<String, String> subscriptions = new ConcurrentHashMap<>(); // id -> destination
        volatile long lastReceived = System.currentTimeMillis();
        ScheduledFuture<?> beats;

        boolean escapes() {
            return version != null && !"1.0".equals(version);
        }
    }

    /** One parsed frame; headers keep their first value, as the spec asks. */
    static final class Frame {
        final String command;
        final Map<String, String> headers = new LinkedHashMap<>();
        String body = "";

        Frame(String command) {
            this.command = command;
        }

        Frame header(String key, String value) {
            headers.put(key, value);
            return this;
        }
    }

    private final class Server extends WebSocketServer {
        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(new Session());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Session session = conn.getAttachment();
            if (session != null && session.beats != null) {
                session.beats.cancel(false);
            }
            if (session != null) {
                for (String destination : session.subscriptions.values()) {
                    audience(destination, false);
                }
                session.subscriptions.clear();
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                startError = ex;
                started.countDown();
            }
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            Session session = conn.getAttachment();
            session.lastReceived = System.currentTimeMillis();
            int[] pos = {0};
            while (conn.isOpen()) {
                Frame frame;
                try {
                    frame = parse(text, pos, session);
                } catch (IllegalArgumentException e) {
                    error(conn, session, null, e.getMessage());
                    return;
                }
                if (frame == null) {
                    return; // only heart-beat EOLs left
                }
                handle(conn, session, frame);
            }
        }
    }

    void handle(WebSocket conn, Session session, Frame frame) {
        String command = frame.command;
        if ("CONNECT".equals(command) || "STOMP".equals(command)) {
            connect(conn, session, frame);
            return;
        }
        if (session.id == null) {
            error(conn, session, frame, "Not connected");
            return;
        }
        String destination = frame.headers.get("destination");
        String id = frame.headers.get("id");
        switch (command) {
            case "SUBSCRIBE":
                if (destination == null) {
                    error(conn, session, frame, "SUBSCRIBE has no destination header");
                    return;
                }
                if (id == null) {
                    if (session.escapes()) {
                        error(conn, session, frame, "SUBSCRIBE has no id header");
                        return;
                    }
                    id = destination; // STOMP 1.0 allows subscribing without an id
                }
                if (session.subscriptions.putIfAbsent(id, destination) != null) {
                    error(conn, session, frame, "Duplicated subscription identifier");
                    return;
                }
                receipt(conn, session, frame);
                audience(destination, true);
                return;
            case "UNSUBSCRIBE":
                if (id == null && !session.escapes()) {
                    id = destination;
                }
                if (id == null) {
                    error(conn, session, frame, "UNSUBSCRIBE has no id header");
                    return;
                }
                String left = session.subscriptions.remove(id);
                receipt(conn, session, frame);
                if (left != null) {
                    audience(left, false);
                }
                return;
            case "SEND":
                if (destination == null) {
                    error(conn, session, frame, "SEND has no destination header");
                    return;
                }
                deliver(destination, frame);
                break;
            case "DISCONNECT":
                receipt(conn, session, frame);
                conn.close();
                return;
            default:
                error(conn, session, frame, "Unsupported frame " + command);
                return;
        }
        receipt(conn, session, frame);
    }

    private void connect(WebSocket conn, Session session, Frame frame) {
        if (session.id != null) {
            error(conn, session, frame, "Already connected");
            return;
        }
        String accept = frame.headers.get("accept-version");
        String version = null;
        for (String v : (accept == null ? "1.0" : accept).split(",")) {
            v = v.trim();
            if (VERSIONS.contains(v) && (version == null || v.compareTo(version) > 0)) {
                version = v;
            }
        }
        if (version == null) {
            Frame err = new Frame("ERROR").header("version", String.join(",", VERSIONS))
                    .header("content-type", "text/plain")
                    .header("message", "Supported protocol versions are " + String.join(" ", VERSIONS));
            send(conn, session, err);
            conn.close();
            return;
        }
        session.version = version;
        session.id = "session-" + sessionIds.incrementAndGet();
        Frame connected = new Frame("CONNECTED").header("session", session.id);
        if (session.escapes()) {
            long[] beat = heartBeat(frame.headers.get("heart-beat"));
            connected.header("version", version).header("server", "localserver-stomp/1.0")
                    .header("heart-beat", SERVER_SEND_MS + "," + SERVER_WANT_MS);
            startBeats(conn, session, beat[0], beat[1]);
        }
        send(conn, session, connected);
    }

    /** "cx,cy" of the client; absent means it can neither send nor wants beats. */
    private static long[] heartBeat(String value) {
        if (value == null) {
            return new long[]{0, 0};
        }
        String[] parts = value.split(",");
        try {
            return new long[]{Long.parseLong(parts[0].trim()), Long.parseLong(parts[1].trim())};
        } catch (RuntimeException e) {
            return new long[]{0, 0};
        }
    }

    private void startBeats(WebSocket conn, Session session, long clientSends, long clientWants) {
        long out = (SERVER_SEND_MS == 0 || clientWants == 0) ? 0 : Math.max(SERVER_SEND_MS, clientWants);
        long in = (clientSends == 0 || SERVER_WANT_MS == 0) ? 0 : Math.max(clientSends, SERVER_WANT_MS);
        if (out == 0 && in == 0) {
            return;
        }
        long tick = Math.min(out == 0 ? in : out, in == 0 ? out : in);
        long[] lastSent = {System.currentTimeMillis()};
        session.beats = timer.scheduleAtFixedRate(() -> {
            long now = System.currentTimeMillis();
            if (in > 0 && now - session.lastReceived > 2 * in) {
                conn.close(); // the client stopped beating: the connection is taken as dead
                return;
            }
            if (out > 0 && now - lastSent[0] >= out && conn.isOpen()) {
                conn.send("\n");
                lastSent[0] = now;
            }
        }, tick, tick, TimeUnit.MILLISECONDS);
    }

    /**
     * A live's audience: the clients subscribed to its comments ("/topic/live/N/comment") are its
     * online count, every such subscription one more visit; each change (and each new subscriber of
     * "/topic/live/N/online") is published on the online topic as {"liveId","onlineNum","accessNum"}.
     */
    private void audience(String destination, boolean joined) {
        Matcher m = LIVE_TOPIC.matcher(destination);
        if (!m.matches()) {
            return;
        }
        String comments = "/topic/live/" + m.group(1) + "/comment";
        int online = 0;
        for (WebSocket conn : server.getConnections()) {
            Session session = conn.getAttachment();
            if (session != null && conn.isOpen() && session.subscriptions.containsValue(comments)) {
                online++;
            }
        }
        AtomicLong count = visits.computeIfAbsent(comments, k -> new AtomicLong());
        long access = joined && destination.equals(comments) ? count.incrementAndGet() : count.get();
        Frame info = new Frame("SEND").header("content-type", "application/json");
        info.body = "{\"liveId\":\"" + m.group(1) + "\",\"onlineNum\":" + online + ",\"accessNum\":" + access + "}";
        deliver("/topic/live/" + m.group(1) + "/online", info);
    }

    private void deliver(String destination, Frame send) {
        for (WebSocket conn : server.getConnections()) {
            Session session = conn.getAttachment();
            if (session == null || session.id == null) {
                continue;
            }
            for (Map.Entry<String, String> sub : session.subscriptions.entrySet()) {
                if (!destination.equals(sub.getValue())) {
                    continue;
                }
                Frame message = new Frame("MESSAGE");
                for (Map.Entry<String, String> h : send.headers.entrySet()) {
                    if (!h.getKey().equals("receipt") && !h.getKey().equals("transaction")
                            && !h.getKey().equals("content-length")) {
                        message.header(h.getKey(), h.getValue());
                    }
                }
                message.header("destination", destination)
                        .header("message-id", String.valueOf(messageIds.incrementAndGet()));
                if (!sub.getKey().equals(destination) || session.escapes()) {
                    message.header("subscription", sub.getKey());
                }
                message.body = send.body;
                send(conn, session, message);
            }
        }
    }

    private void receipt(WebSocket conn, Session session, Frame frame) {
        String receipt = frame.headers.get("receipt");
        if (receipt != null) {
            send(conn, session, new Frame("RECEIPT").header("receipt-id", receipt));
        }
    }

    private void error(WebSocket conn, Session session, Frame cause, String message) {
        Frame err = new Frame("ERROR").header("content-type", "text/plain").header("message", message);
        if (cause != null && cause.headers.get("receipt") != null) {
            err.header("receipt-id", cause.headers.get("receipt"));
        }
        err.body = message;
        send(conn, session, err);
        conn.close();
    }

    private void send(WebSocket conn, Session session, Frame frame) {
        if (!conn.isOpen()) {
            return;
        }
        boolean escape = session.escapes() && !"CONNECTED".equals(frame.command);
        StringBuilder sb = new StringBuilder(frame.command).append('\n');
        for (Map.Entry<String, String> h : frame.headers.entrySet()) {
            sb.append(escape ? escape(h.getKey()) : h.getKey()).append(':')
                    .append(escape ? escape(h.getValue()) : h.getValue()).append('\n');
        }
        sb.append('\n').append(frame.body).append('\0');
        conn.send(sb.toString());
    }

    /**
     * Reads the next frame from pos[0]; null when only EOLs (heart-beats) remain. The body runs
     * for content-length octets when that header is given, else up to the NUL.
     */
    static Frame parse(String text, int[] pos, Session session) {
        int i = pos[0];
        while (i < text.length() && (text.charAt(i) == '\n' || text.charAt(i) == '\r')) {
            i++;
        }
        if (i >= text.length()) {
            return null;
        }
        int eol = text.indexOf('\n', i);
        if (eol < 0) {
            throw new IllegalArgumentException("Frame has no end of command line");
        }
        Frame frame = new Frame(stripCr(text.substring(i, eol)));
        boolean unescape = session.escapes() && !"CONNECT".equals(frame.command)
                && !"STOMP".equals(frame.command);
        i = eol + 1;
        while (true) {
            eol = text.indexOf('\n', i);
            if (eol < 0) {
                throw new IllegalArgumentException("Frame headers do not end");
            }
            String line = stripCr(text.substring(i, eol));
            i = eol + 1;
            if (line.isEmpty()) {
                break;
            }
            int colon = line.indexOf(':');
            if (colon < 0) {
                throw new IllegalArgumentException("Header without a colon");
            }
            String key = line.substring(0, colon), value = line.substring(colon + 1);
            if (unescape) {
                key = unescape(key);
                value = unescape(value);
            }
            frame.headers.putIfAbsent(key, value);
        }
        String length = frame.headers.get("content-length");
        int end;
        if (length != null) {
            byte[] rest = text.substring(i).getBytes(StandardCharsets.UTF_8);
            int n;
            try {
                n = Integer.parseInt(length.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Bad content-length");
            }
            if (n < 0 || n >= rest.length || rest[n] != 0) {
                throw new IllegalArgumentException("Body does not match content-length");
            }
            frame.body = new String(rest, 0, n, StandardCharsets.UTF_8);
            end = i + frame.body.length();
        } else {
            end = text.indexOf('\0', i);
            if (end < 0) {
                throw new IllegalArgumentException("Frame does not end with NUL");
            }
            frame.body = text.substring(i, end);
        }
        pos[0] = end + 1;
        return frame;
    }

    private static String stripCr(String line) {
        return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
    }

    static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            if (++i >= s.length()) {
                throw new IllegalArgumentException("Bad escape in header");
            }
            switch (s.charAt(i)) {
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 'c': sb.append(':'); break;
                case '\\': sb.append('\\'); break;
                default: throw new IllegalArgumentException("Bad escape in header");
            }
        }
        return sb.toString();
    }
}
