/*
 * Checks PushStreamActivity's push session against a local gateway. The stream is ready after
 * setup, starting the live shows the start toast, and a pause and resume shows it again. A null
 * address makes the start end in an I/O error, and Back before starting closes the page without
 * starting. open builds the page with live id 901 and keeps its controller, so tearDown can pause,
 * stop and destroy the page before stopping the gateway; every test must call open before tearDown
 * runs.
 */
package com.jalnelix.live.push.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.jalnelix.live.push.LiveTestSupport;
import com.jalnelix.live.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import localserver.gateway.GatewayServer;

/** The push session through the Qiniu stand-in: READY on resume, STREAMING once the live starts, again after a pause. */
@RunWith(RobolectricTestRunner.class)
public class PushSessionTest {
    private GatewayServer server;
    private ActivityController<PushStreamActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = LiveTestSupport.startGateway(LiveTestSupport.SELLER);
        LiveTestSupport.initClient();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Puts the given address under live_push_stream_address unchanged, including null, which the
     * error test relies on.
     */
    private PushStreamActivity open(String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushStreamActivity.class)
                .putExtra("live_push_stream_address", address)
                .putExtra("live_id", 901);
        controller = Robolectric.buildActivity(PushStreamActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void sessionStartsWhenTheLiveStartsAndStartsAgainAfterAPause() throws Exception {
        PushStreamActivity push = open("rtmp://127.0.0.1/live/901");
        assertTrue("READY on resume", push.streamReady);

        push.startLiveImage.performClick();
        LiveTestSupport.await(() -> "开始直播".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(push.liveStarted);
        assertFalse(push.ioError);

        // background and back: the stand-in stops and reopens; READY with the live started streams again
        ShadowToast.reset();
        controller.pause();
        controller.resume();
        LiveTestSupport.await(() -> "开始直播".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishUrlThatIsNoRtmpUrlEndsInAnIoError() throws Exception {
        // With no address the live still counts as started, but the push sets ioError and the
        // start toast must not be the latest one.
        PushStreamActivity push = open(null);
        push.startLiveImage.performClick();
        LiveTestSupport.await(() -> push.liveStarted && push.ioError);
        assertNotEquals("开始直播", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backBeforeTheLiveStartsClosesWithoutEndingIt() throws Exception {
        PushStreamActivity push = open("rtmp://127.0.0.1/live/901");
        push.onBackPressed();
        // Idling runs the posted work that shows the confirm popup before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_sure).performClick();
        // Confirming closes the page at once, and liveStarted stays false because the start button
        // was never pressed.
        assertTrue(push.isFinishing());
        assertFalse(push.liveStarted);
    }
}
