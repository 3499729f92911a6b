/*
 * Tests calls through VapCore to a local gateway server: a cart call's result reaches its callback
 * on the main thread, and a not-logged-in status goes to the login handler unless the callback
 * handles login itself. Each test starts a fresh gateway, logged out, through GatewayTestSupport,
 * which shares one settings object across tests. The kduss token in that object's public context
 * decides whether the gateway sees a logged-in user. After the class, the cached gateway proxies
 * are cleared so the next test class builds its own.
 */
package com.qualator.network.vap.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.jalnelix.vap.commonserver.CommonserverService;
import com.jalnelix.vap.commonserver.model.CartNumRes;
import com.jalnelix.vap.commonserver.model.ReqAddCart;
import com.jalnelix.vap.android.BaseRequest;
import com.qualator.network.vap.core.config.HttpDnsSettings;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.gateway.GatewayServer;

@RunWith(RobolectricTestRunner.class)
public class GatewayCallTest {
    private GatewayServer server;
    private HttpDnsSettings settings;

    @Before
    public void setUp() throws Exception {
        settings = GatewayTestSupport.settings;
        server = GatewayTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @AfterClass
    public static void handOver() throws Exception {
        GatewayTestSupport.clearProxies();
    }

    @Test
    public void apiCallReachesServerAndResultReachesHandlerOnMainThread() throws Exception {
        // With this token the calls below return data instead of the not-logged-in status.
        settings.getPublicContext().put("kduss", "kduss-1001");
        CommonserverService cart = VapCore.getInstance().getService(CommonserverService.class);
        ReqAddCart add = new ReqAddCart();
        add.setItemId("30001");
        add.setSkuId("300011");
        add.setNum("2");
        add.put("reqID", "r1");
        GatewayTestSupport.Recorder<String> added = new GatewayTestSupport.Recorder<String>() { };
        cart.addCart(add, added);
        // The add answers "2", the two items just added, which the cart count below then confirms.
        assertEquals("2", added.await().data);

        GatewayTestSupport.Recorder<CartNumRes> num = new GatewayTestSupport.Recorder<CartNumRes>() { };
        cart.cartCartNum(new BaseRequest() { }, num);
        assertEquals(2, num.await().data.getTotal());
        // Results are posted to the main looper, which await runs, so the callback thread is the
        // main thread; a null status means no error was reported.
        assertSame(Looper.getMainLooper().getThread(), num.thread);
        assertNull(num.status);
    }

    @Test
    public void notLoggedInStatusReachesLoginHandlerThenCallback() throws Exception {
        int before = GatewayTestSupport.logins.get();
        GatewayTestSupport.Recorder<CartNumRes> num = new GatewayTestSupport.Recorder<CartNumRes>() { };
        VapCore.getInstance().getService(CommonserverService.class).cartCartNum(new BaseRequest() { }, num);
        // Status code 2 is the not-logged-in answer here: no data arrives and the login handler
        // was called once.
        assertEquals(2, num.await().status.getCode());
        assertNull(num.data);
        assertEquals(before + 1, GatewayTestSupport.logins.get());

        // A token the gateway does not know is treated like no token and reaches the login handler
        // again.
        settings.getPublicContext().put("kduss", "kduss-forged");
        GatewayTestSupport.Recorder<CartNumRes> forged = new GatewayTestSupport.Recorder<CartNumRes>() { };
        VapCore.getInstance().getService(CommonserverService.class).cartCartNum(new BaseRequest() { }, forged);
        assertEquals(2, forged.await().status.getCode());
        assertEquals(before + 2, GatewayTestSupport.logins.get());
    }

    @Test
    public void callbackHandlingLoginItselfSkipsLoginHandler() throws Exception {
        int before = GatewayTestSupport.logins.get();
        GatewayTestSupport.Recorder<CartNumRes> num = new GatewayTestSupport.Recorder<CartNumRes>() {
            @Override
            public boolean onLogin() {
                return true;
            }
        };
        VapCore.getInstance().getService(CommonserverService.class).cartCartNum(new BaseRequest() { }, num);
        assertEquals(2, num.await().status.getCode());
        assertEquals(before, GatewayTestSupport.logins.get());
    }
}
