/*
 * Checks PushStreamClient's init and PushConfig's builder rules. A null context throws
 * LiveRuntimeException and a null config throws LiveException, and after both failures the earlier
 * env Pre and app id "globalbuy" are still in place. getCallbackUrl throws when the config has no
 * stream URL provider, setCallback(null) throws at once, and setEnv(null) leaves the env at
 * Online.
 */
package com.jalnelix.live.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.jalnelix.live.base.WDLiveEnv;
import com.jalnelix.live.base.exception.LiveException;
import com.jalnelix.live.base.exception.LiveRuntimeException;
import com.jalnelix.live.push.func.LiveConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushStreamClientTest {

    /** A failed init keeps the earlier config; a config without a stream URL provider cannot name the anchor. */
    @Test
    public void initRejectsMissingArgumentsAndKeepsTheEarlierConfig() {
        // getInstance returns a shared client, so the successful init here sets the state that the
        // failing calls must leave alone.
        PushStreamClient client = PushStreamClient.getInstance();
        client.init(RuntimeEnvironment.getApplication(), PushConfig.newBuilder()
                .setEnv(WDLiveEnv.Pre).setAppId(LiveConstant.AppID.GLOBAL_BUY).build());
        try {
            client.init(null, PushConfig.newBuilder().build());
            fail();
        } catch (LiveRuntimeException expected) {
        }
        try {
            client.init(RuntimeEnvironment.getApplication(), null);
            fail();
        } catch (LiveException expected) {
        }
        assertSame(WDLiveEnv.Pre, client.getEnv());
        assertEquals("globalbuy", client.getAppId().appId);
        try {
            // The first config had no callback, so no callback URL can be made.
            client.getCallbackUrl();
            fail();
        } catch (LiveRuntimeException expected) {
        }
        try {
            PushConfig.newBuilder().setCallback(null);
            fail();
        } catch (LiveRuntimeException expected) {
        }
        // a null env leaves the default
        assertSame(WDLiveEnv.Online, PushConfig.newBuilder().setEnv(null).build().env);
    }
}
