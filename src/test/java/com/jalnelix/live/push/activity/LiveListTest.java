/*
 * Checks how the seller permission gates the live list, against a local gateway whose session
 * changes per test: a seller passes, a buyer is refused, and no session gives a request error.
 * checkPermission turns PushStreamClient's callback into a value the test can assert on. Each test
 * then builds MyLiveListActivity to see which view it shows. setUp starts the gateway as the
 * seller and builds the client, and the last two tests log in as someone else before checking.
 */
package com.jalnelix.live.push.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jalnelix.live.push.LiveTestSupport;
import com.jalnelix.live.push.PermissionResultListener;
import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.live.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import localserver.gateway.GatewayServer;

@RunWith(RobolectricTestRunner.class)
public class LiveListTest {
    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        server = LiveTestSupport.startGateway(LiveTestSupport.SELLER);
        LiveTestSupport.initClient();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns a Boolean rather than a boolean so that null can mean no answer yet; await polls
     * until the listener sets it. A fresh reference per call means an earlier check's answer is
     * never reused.
     */
    private Boolean checkPermission() throws Exception {
        final AtomicReference<Boolean> answer = new AtomicReference<>();
        PushStreamClient.getInstance().checkPermission(new PermissionResultListener() {
            @Override
            public void onResult(boolean hasPermission) {
                answer.set(hasPermission);
            }
        });
        LiveTestSupport.await(() -> answer.get() != null);
        return answer.get();
    }

    /** The app checks the seller's permission, opens the live list from any context, and the list shows the seller's lives. */
    @Test
    public void sellerIsPermittedAndTheLiveListShowsTheirLives() throws Exception {
        assertTrue(checkPermission());

        Application app = RuntimeEnvironment.getApplication();
        // The client is given an Application, not an activity, so the started intent needs
        // FLAG_ACTIVITY_NEW_TASK; the flag check makes sure the client adds it.
        PushStreamClient.getInstance().openLiveList(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MyLiveListActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Building from the recorded intent keeps its extras and flags.
        MyLiveListActivity list = Robolectric.buildActivity(MyLiveListActivity.class, started).setup().get();
        LiveTestSupport.await(() -> list.adapter.getItemCount() == 1);
        assertTrue(list.hasPermission);
        assertEquals(View.VISIBLE, list.contentView.getVisibility());
    }

    /** A buyer is not permitted: the check answers false and the list shows the no-permission view instead of loading. */
    @Test
    public void buyerIsNotPermittedAndSeesTheNoPermissionView() throws Exception {
        // The session is switched before the check, so both the check and the list see the buyer.
        LiveTestSupport.login(LiveTestSupport.BUYER);
        assertFalse(checkPermission());

        MyLiveListActivity list = Robolectric.buildActivity(MyLiveListActivity.class).setup().get();
        // The refused check is asynchronous, so the test waits for the content to become GONE
        // rather than for a fixed time.
        LiveTestSupport.await(() -> list.contentView.getVisibility() == View.GONE);
        assertFalse(list.hasPermission);
        assertNotNull(list.stateView.findViewById(R.id.tv_open_live));
        // Nothing is loaded when the user is refused, so the adapter stays empty.
        assertEquals(0, list.adapter.getItemCount());
    }

    /** Without a session the gateway answers "not logged in": the check reports false and the list shows its retry state. */
    @Test
    public void requestErrorReportsNoPermissionAndTheListOffersRetry() throws Exception {
        // A null user leaves the client with no session before the check.
        LiveTestSupport.login(null);
        assertFalse(checkPermission());

        MyLiveListActivity list = Robolectric.buildActivity(MyLiveListActivity.class).setup().get();
        // The retry layout's id comes from the base module's R class, not this module's.
        LiveTestSupport.await(() -> list.stateView.findViewById(com.jalnelix.live.base.R.id.layout_retry).getVisibility() == View.VISIBLE);
        assertFalse(list.hasPermission);
    }
}
