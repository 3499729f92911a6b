/*
 * Tests that push registration results and push messages reach the app's PushListener through
 * PushManager and the receiver declared in the manifest. Each test first clears PushManager's
 * static instance, so the first getInstance call builds a manager for the current test
 * application. Broadcasts and registration callbacks are queued on the main looper, so every test
 * idles it before asserting. The listener turns each onRegisterResult call into one string of
 * type, perform flag and message. The assertions expect delivered push messages to arrive through
 * that same callback.
 */
package com.fenvolin.lib.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenvolin.lib.push.PushConstants.PushType;
import com.fenvolin.lib.xgpush.BaseMessageReceiver;
import com.fenvolin.lib.xgpush.XGPushChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The XG channel registers through PushManager; the token and every push message come back to the
 * receiver the manifest registers (BaseMessageReceiver) and on to the app's PushListener.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDeliveryTest {

    /**
     * One entry per onRegisterResult call, in call order; toString of the list gives the form the
     * assertions compare against, e.g. "[XINGE false {}]".
     */
    private final List<String> received = new ArrayList<String>();
    private Context app;

    /**
     * Only onRegisterResult records anything; onMessage is left empty, so the tests watch
     * deliveries through the register callback alone.
     */
    private final PushListener listener = new PushListener() {
        @Override
        public void onMessage(PushType type, String message) {
        }

        @Override
        public void onRegisterResult(PushType type, String message, boolean perform) {
            // Boolean concatenation prints "true" or "false", so a clicked Xiaomi message with
            // body "{}" becomes "XIAOMI true {}".
            received.add(type + " " + perform + " " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        // PushManager is one per process; each test runs in a new application
        Field instance = PushManager.class.getDeclaredField("instance");
        // setAccessible lets the reflective write succeed whatever access modifier the field has.
        instance.setAccessible(true);
        // A static field needs no target object, hence the null receiver; without this reset a
        // manager built for an earlier test's application would survive.
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Robolectric runs queued main-looper work only when asked, so receivers and callbacks
        // have not run until this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendMessage(String content) {
        // setPackage makes the broadcast explicit, so it reaches only receivers in the test app's
        // own package.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .setPackage(app.getPackageName()).putExtra("content", content));
        idle();
    }

    @Test
    public void pushMessageDeliveredToTheRegisteredReceiver() {
        // The XG channel alone is registered; the idle afterwards lets its registration finish
        // before any message is sent.
        PushManager.getInstance(app).register(Collections.singletonList(new XGPushChannel()), listener);
        idle();

        String message = "{\"info\":{\"type\":1,\"title\":\"new\",\"ids\":\"42\"}}";
        sendMessage(message);

        // An incoming message the user has not opened is reported with perform false and the raw
        // content unchanged.
        assertEquals("[XINGE false " + message + "]", received.toString());
    }

    @Test
    public void theReportedTokenIsKeptPerService() {
        PushManager.getInstance(app).register(Collections.singletonList(new XGPushChannel()), listener);
        idle();

        // Exactly one token is expected, and it is tagged with the channel type that produced it.
        List<PushToken> tokens = PushManager.getInstance(app).getPushTokens();
        assertEquals(1, tokens.size());
        assertEquals(PushType.XINGE, tokens.get(0).type);
        assertNotNull(tokens.get(0).token);
        // The stored token must equal the one the XG config keeps for this context.
        assertEquals(tokens.get(0).token, com.tencent.android.tpush.XGPushConfig.getToken(app));
    }

    @Test
    public void aXiaomiNotificationTheUserOpenedIsPerformed() {
        PushManager.getInstance(app).register(
                Collections.singletonList(new com.fenvolin.lib.mipush.MiPushChannel()), listener);
        idle();
        // The clicked extra marks the message as opened by the user, which the assertion expects
        // to be reported with perform true.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("content", "{}").putExtra("clicked", true));
        idle();

        assertEquals("[XIAOMI true {}]", received.toString());
        // the manifest names no Xiaomi app id, so the registration failed and gave no token
        assertTrue(PushManager.getInstance(app).getPushTokens().isEmpty());
    }

    @Test
    public void messagesBeforeRegistrationOrWithoutContentReachNoListener() {
        // Sent before any listener is registered, so nothing may be recorded.
        sendMessage("{\"info\":{}}");
        // An empty adapter list still installs the listener, yet no later delivery reaches it.
        PushManager.getInstance(app).register(new ArrayList<PushAdapter>(), listener);
        // A null text message is passed straight to the receiver and must be dropped.
        new BaseMessageReceiver().onTextMessage(app, null);
        assertTrue(received.isEmpty());
    }

    @Test
    public void aFailedTagIsSetAgainAtTheNextRegistration() {
        final List<String> tagsSet = new ArrayList<String>();
        final int[] inits = new int[1];
        // The adapter counts init calls and records every tag handed to setTags, so the test can
        // see each re-registration and each tag re-applied.
        PushAdapter adapter = new PushAdapter() {
            public void init(Context context) { inits[0]++; }
            public void setTags(Context context, List<String> tags) { tagsSet.addAll(tags); }
            public void removeTags(Context context, List<String> tags) { }
            public List<String> getTags(Context context) { return new ArrayList<String>(); }
            public PushType getPushType() { return PushType.GETUI; }
        };
        PushManager.getInstance(app).register(Collections.singletonList(adapter), listener);
        // Failed tags are recorded for two channel types, but only the GETUI adapter is
        // registered.
        PushRegistry.onSetTagFailed(app, PushType.GETUI, "seller");
        PushRegistry.onSetTagFailed(app, PushType.XINGE, "buyer");

        // updateUser and bindUser each repeat the registration.
        PushManager.getInstance(app).updateUser();
        PushManager.getInstance(app).bindUser();

        // Three inits: one from register and one each from updateUser and bindUser.
        assertEquals(3, inits[0]);
        // Only the GETUI tag is re-applied, and only once across both re-registrations; the XINGE
        // tag has no registered adapter.
        assertEquals("[seller]", tagsSet.toString());
    }
}
