/*
 * Runs the push page against a local gateway and a STOMP broker, with a viewer played by a raw
 * WebSocket client that writes STOMP frames by hand. setUp builds the page first, then connects
 * the viewer and sends CONNECT. The page subscribes on its own once its channel connects, so tests
 * resend or poll until the UI changes. shownComments reads what the interaction list renders, and
 * the online-count test watches the info text as the viewer subscribes and unsubscribes. tearDown
 * closes the page, the viewer, the broker and the gateway, in that order.
 */
package com.jalnelix.live.push.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnelix.live.push.LiveTestSupport;
import com.jalnelix.live.push.R;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import localserver.gateway.GatewayServer;
import localserver.stomp.StompBroker;

/**
 * The push page's comment channel: viewers' comments and the online count (the broker's count of
 * the live's audience) reach the page through the STOMP broker. The page's channel address (live_push_websocket_online_connect_address) names
 * the broker's default port.
 */
@RunWith(RobolectricTestRunner.class)
public class PushStreamChannelTest {
    private GatewayServer server;
    private StompBroker broker;
    private WebSocketClient viewer;
    private ActivityController<PushStreamActivity> controller;
    private PushStreamActivity push;

    @Before
    public void setUp() throws Exception {
        server = LiveTestSupport.startGateway(LiveTestSupport.SELLER);
        LiveTestSupport.initClient();
        // The broker is started before the page is built, so it is already listening when the page
        // sets up its channel.
        broker = StompBroker.start(StompBroker.DEFAULT_PORT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushStreamActivity.class)
                .putExtra("live_push_stream_address", "rtmp://127.0.0.1/live/901")
                .putExtra("live_id", 901);
        controller = Robolectric.buildActivity(PushStreamActivity.class, intent).setup();
        push = controller.get();
        // All four callbacks do nothing; the viewer is used only to send frames.
        viewer = new WebSocketClient(URI.create("ws://127.0.0.1:" + broker.getPort() + "/live/websocket")) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        // connectBlocking returns false if the handshake is not done within five seconds, which
        // fails setup.
        assertTrue(viewer.connectBlocking(5, TimeUnit.SECONDS));
        // A STOMP frame ends in a NUL character; CONNECT carries an empty body after the blank
        // line.
        viewer.send("CONNECT\naccept-version:1.2\nhost:127.0.0.1\n\n\0");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        viewer.close();
        broker.stop();
        server.stop();
    }

    /** Another client sends to the topic until the page (subscribed once connected) has it. */
    private void viewerSendsUntil(String destination, String json, java.util.concurrent.Callable<Boolean> arrived) throws Exception {
        // Polls for up to ten seconds: each round sends the frame again, calls
        // LiveTestSupport.await with a condition that already holds, and sleeps 200 ms. The frame
        // may be sent several times, so the check only asks that the row is present, and a final
        // await fails if it never shows.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !arrived.call()) {
            viewer.send("SEND\ndestination:" + destination + "\ncontent-type:application/json\n\n" + json + "\0");
            LiveTestSupport.await(() -> true);
            Thread.sleep(200);
        }
        LiveTestSupport.await(arrived);
    }

    /** The rows of the interaction list as shown: "name: message". */
    private java.util.List<String> shownComments() {
        RecyclerView recycler = (RecyclerView) push.findViewById(R.id.recycler_view_interaction);
        // A 3000-pixel-tall layout turns rows into child views; only the rows that fit are read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 3000);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // Each row is read as the anchor name, a colon and a space, and the message, the same
            // shape the comment test looks for.
            rows.add(((TextView) row.findViewById(R.id.tv_anchor)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.tv_message)).getText());
        }
        return rows;
    }

    @Test
    public void viewerCommentArrivesInTheInteractionList() throws Exception {
        viewerSendsUntil("/topic/live/901/comment",
                "{\"liveId\":\"901\",\"userName\":\"Chen Yu\",\"content\":\"How much is the knife?\",\"type\":1}",
                () -> shownComments().contains("Chen Yu: How much is the knife?"));
    }

    /** The live's online count is who follows its comments: the anchor's page and a viewer. */
    @Test
    public void onlineCountFollowsTheLiveAudience() throws Exception {
        // Subscribing the viewer to the live's comment topic must raise the first number in
        // infoText to 2. After unsubscribing it falls back to 1, while the second number stays 2.
        viewer.send("SUBSCRIBE\nid:v1\ndestination:/topic/live/901/comment\n\n\0");
        LiveTestSupport.await(() -> "在线 2 · 浏览 2".equals(push.infoText.getText().toString()));
        viewer.send("UNSUBSCRIBE\nid:v1\n\n\0");
        LiveTestSupport.await(() -> "在线 1 · 浏览 2".equals(push.infoText.getText().toString()));
    }
}
