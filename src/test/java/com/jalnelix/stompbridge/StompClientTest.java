/*
 * Tests the StompClient made by StompConfig against a local STOMP broker on a free port.
 * Connecting gives the CONNECTED headers, and a subscription delivers JSON bodies converted to
 * Comment. A subscription made before connecting is sent once connected, and a broker close leads
 * to a reconnect. A raw WebSocket client acts as a second party that publishes to the topic.
 * Callbacks run on other threads, so results pass through blocking queues that are polled with
 * timeouts.
 */
package com.jalnelix.stompbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jalnelix.stompbridge.internal.StompClient;
import com.jalnelix.stompbridge.internal.StompConfig;

import localserver.stomp.StompBroker;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StompClientTest {
    static final String TOPIC = "/topic/live/comment/42";

    /**
     * The target type for ConvertMessageCallback; its public fields take the JSON keys nick and
     * content.
     */
    public static class Comment {
        public String nick;
        public String content;
    }

    private StompBroker broker;
    private StompClient client;
    private WebSocketClient viewer;
    /**
     * Filled by client callbacks on other threads; polling with a timeout waits for them.
     */
    private final BlockingQueue<Comment> comments = new LinkedBlockingQueue<>();
    private final BlockingQueue<Map<String, String>> connects = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        broker = StompBroker.start(0);
        // Each test gets a new client pointed at the broker's /stomp endpoint.
        client = StompConfig.getInstance().createClient("ws://127.0.0.1:" + broker.getPort() + "/stomp");
    }

    @After
    public void tearDown() {
        client.disconnect();
        // The viewer exists only in tests that call viewerSends, hence the null check.
        if (viewer != null) {
            viewer.close();
        }
        broker.stop();
    }

    private ConvertMessageCallback<Comment> commentHandler() {
        // Converts each message body to Comment, using the class passed to the constructor, and
        // queues it; the header map is not used.
        return new ConvertMessageCallback<Comment>(Comment.class) {
            @Override
            public void handle(Map<String, String> stompHeader, Comment comment) {
                comments.add(comment);
            }
        };
    }

    /** Another client (a viewer) connects over plain websocket and sends comments to the topic. */
    private void viewerSends(String json) throws Exception {
        viewer = new WebSocketClient(URI.create("ws://127.0.0.1:" + broker.getPort() + "/stomp")) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        // The connect result is not checked; a failed connect shows up later as no comment
        // arriving.
        viewer.connectBlocking(5, TimeUnit.SECONDS);
        viewer.send("CONNECT\naccept-version:1.2\nhost:127.0.0.1\n\n\0");
        // the subscriber's SUBSCRIBE may still be on its way: send until one arrives
        for (int i = 0; i < 50 && comments.isEmpty(); i++) {
            viewer.send("SEND\ndestination:" + TOPIC + "\ncontent-type:application/json\n\n" + json + "\0");
            Thread.sleep(100);
        }
    }

    @Test
    public void subscriberReceivesACommentAnotherClientSends() throws Exception {
        client.connect(connects::add);
        Map<String, String> connected = connects.poll(15, TimeUnit.SECONDS);
        assertNotNull(connected);
        // The client's connect callback gets the CONNECTED headers, and the broker reports version
        // 1.1.
        assertEquals("1.1", connected.get("version"));

        // The second argument is the subscription id.
        client.subscribe(TOPIC, "1024", commentHandler());
        viewerSends("{\"nick\":\"amy\",\"content\":\"how much?\"}");

        Comment comment = comments.poll(15, TimeUnit.SECONDS);
        assertNotNull(comment);
        assertEquals("amy", comment.nick);
        assertEquals("how much?", comment.content);
    }

    /** A body over several lines (pretty-printed JSON) arrives whole. */
    @Test
    public void commentOverSeveralLinesArrivesWhole() throws Exception {
        client.connect(connects::add);
        assertNotNull(connects.poll(15, TimeUnit.SECONDS));

        client.subscribe(TOPIC, "1024", commentHandler());
        // The newlines inside the body must not end the frame; the comment still has to arrive as
        // one whole object.
        viewerSends("{\n  \"nick\": \"amy\",\n  \"content\": \"how much?\"\n}");

        assertEquals("amy", comments.poll(15, TimeUnit.SECONDS).nick);
    }

    /** As the push screen does: subscribe first; the frame is queued and goes out on CONNECTED. */
    @Test
    public void subscriptionMadeBeforeConnectIsSentOnceConnected() throws Exception {
        // This subscribe takes no id and is called before connect, yet the comment must still
        // arrive once CONNECTED comes back.
        client.subscribe(TOPIC, commentHandler());
        client.connect(connects::add);
        assertNotNull(connects.poll(15, TimeUnit.SECONDS));

        viewerSends("{\"nick\":\"bo\",\"content\":\"hi\"}");

        assertEquals("hi", comments.poll(15, TimeUnit.SECONDS).content);
    }

    /** The broker refuses a second subscription under one id and closes; the client reconnects. */
    @Test
    public void serverCloseMakesTheClientReconnect() throws Exception {
        BlockingQueue<Boolean> reconnected = new LinkedBlockingQueue<>();
        // The connected callback is registered before connecting; after the broker closes, the
        // test waits both for it and for a second CONNECTED header map.
        client.setConnectedCallback(() -> reconnected.add(true));
        client.connect(connects::add);
        assertNotNull(connects.poll(15, TimeUnit.SECONDS));

        client.subscribe(TOPIC, "1024", commentHandler());
        // Reusing id 1024 for a second topic makes the broker refuse the subscription and close
        // the connection.
        client.subscribe("/topic/live/online/42", "1024", commentHandler());

        assertNotNull(reconnected.poll(15, TimeUnit.SECONDS));
        // A second entry in connects shows that the client sent CONNECT again and was answered.
        assertNotNull(connects.poll(15, TimeUnit.SECONDS));
    }
}
