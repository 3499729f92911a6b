/*
 * Runs the VAP client under Robolectric against a local gateway and checks how a call's outcome
 * reaches a typed callback: parsed data, server status, transport failures, plain-HTTP upgrade,
 * request gzip, raw-result listeners and response decryption. setUp starts the gateway through
 * GatewayTestSupport and tearDown stops it. Proxies are cleared once, after the whole class.
 * Several tests write the static VapClient.httpsHost and VapClient.appKey, so those values are
 * shared by every test in the process.
 */
package com.qualator.network.vap.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.android.DataUtils;
import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.android.request.ApiRequest;
import com.jalnelix.vap.commonserver.CommonserverService;
import com.jalnelix.vap.commonserver.model.CartNumRes;
import com.jalnelix.vap.vgate.VGateApi;
import com.jalnelix.vap.vgate.model.BannerData;
import com.jalnelix.vap.vgate.model.SplashData;
import com.jalnelix.vap.vgate.model.VGateRequest;
import com.qualator.network.vap.core.config.adapter.ResponseAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import localserver.gateway.GatewayServer;

@RunWith(RobolectricTestRunner.class)
public class VapClientBranchTest {
    /**
     * Started anew for each test in setUp and stopped in tearDown.
     */
    private GatewayServer server;

    /** A generic layer between the callback and the declared type, as the app's callbacks have. */
    abstract static class Layer<X> extends GatewayTestSupport.Recorder<X> {
    }

    @Before
    public void setUp() throws Exception {
        server = GatewayTestSupport.start();
    }

    @After
    public void tearDown() {
        // Drops the padding value that largeRequestIsGzippedAndStillDecoded puts in the shared
        // public context, so later requests are not sent with it.
        GatewayTestSupport.settings.getPublicContext().put("big", null);
        server.stop();
    }

    @AfterClass
    public static void handOver() throws Exception {
        GatewayTestSupport.clearProxies();
    }

    /**
     * The theme code selects what the gateway answers: "globalbuy_banner" and "globalbuy_screen"
     * return data, while an unknown code such as "nope" returns status code 1.
     */
    private static VGateRequest theme(String code) {
        VGateRequest req = new VGateRequest();
        req.setThemeCode(code);
        return req;
    }

    /**
     * The empty anonymous subclass keeps CartNumRes in the class's generic signature, where the
     * client can read the result type. await blocks until a callback has filled data or status.
     */
    private static GatewayTestSupport.Recorder<CartNumRes> cartNum() throws Exception {
        GatewayTestSupport.Recorder<CartNumRes> r = new GatewayTestSupport.Recorder<CartNumRes>() { };
        VapCore.getInstance().getService(CommonserverService.class).cartCartNum(new BaseRequest() { }, r);
        return r.await();
    }

    @Test
    public void resultIsParsedAsTheTypeThatTheCallbackSubclassNames() throws Exception {
        // BannerData is declared two generic levels above this anonymous class, through Layer and
        // then Recorder, so the client has to resolve the type variable through that chain.
        Layer<BannerData> banners = new Layer<BannerData>() { };
        VapCore.getInstance().getService(VGateApi.class).loadBanner(theme("globalbuy_banner"), banners);
        BannerData data = banners.await().data;
        assertTrue(data.success);
        assertEquals(1, data.getData().size());
        assertEquals("Japanese tea time", data.getData().get(0).bannerTitle);

        Layer<SplashData> screens = new Layer<SplashData>() { };
        VapCore.getInstance().getService(VGateApi.class).loadSplash(theme("globalbuy_screen"), screens);
        assertEquals("3", screens.await().data.getData().get(0).screenSecond);
    }

    @Test
    public void serverStatusReachesTheCallbackWithItsMessage() throws Exception {
        Layer<BannerData> r = new Layer<BannerData>() { };
        VapCore.getInstance().getService(VGateApi.class).loadBanner(theme("nope"), r);
        assertEquals(1, r.await().status.getCode());
        assertEquals("unknown theme code nope", r.status.getMessage());
    }

    @Test
    public void transportFailuresBecomeStatusCodes() throws Exception {
        // Kept so the host can be restored for the last case.
        String base = VapClient.httpsHost;
        int closed;
        // Binding to port 0 takes a free port; closing the socket at once leaves a port nothing
        // listens on, so connecting to it fails and yields CODE_NETWORK.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        VapClient.httpsHost = "https://127.0.0.1:" + closed;
        assertEquals(VapClient.CODE_NETWORK, cartNum().status.getCode());

        // The gateway is reachable, but under a path it does not serve, so the failure is reported
        // as CODE_HTTP rather than CODE_NETWORK.
        VapClient.httpsHost = base + "/extra";
        assertEquals(VapClient.CODE_HTTP, cartNum().status.getCode());

        VapClient.httpsHost = base;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, the call also ends with CODE_NETWORK, even though the
        // host is valid.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(VapClient.CODE_NETWORK, cartNum().status.getCode());
    }

    @Test
    public void plainHttpIsUpgradedToTls() throws Exception {
        // The scheme is http while the gateway port expects TLS; the cart call only succeeds if
        // the client switches the scheme to https.
        VapClient.httpsHost = "http://127.0.0.1:" + server.port();
        // The kduss value identifies the logged-in user, whose cart total is 0.
        GatewayTestSupport.settings.getPublicContext().put("kduss", "kduss-1001");
        assertEquals(0, cartNum().data.getTotal());
    }

    @Test
    public void largeRequestIsGzippedAndStillDecoded() throws Exception {
        // 300 repetitions of the 8-character "padding-" give 2400 characters.
        StringBuilder big = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            big.append("padding-");
        }
        GatewayTestSupport.settings.getPublicContext().put("big", big.toString());
        GatewayTestSupport.settings.getPublicContext().put("kduss", "kduss-1002");
        assertEquals(0, cartNum().data.getTotal());
        // A 2400-byte body gets x-gzip "1" and a 2-byte "{}" gets no header, so the gzip threshold
        // lies somewhere between those two sizes.
        assertEquals("1", VapClient.buildRequest("u", big.toString().getBytes("UTF-8"), null, 0).getHeaders().get("x-gzip"));
        assertNull(VapClient.buildRequest("u", "{}".getBytes("UTF-8"), null, 0).getHeaders().get("x-gzip"));
    }

    @Test
    public void registeredListenerGetsTheRawResult() throws Exception {
        List<String> seen = new ArrayList<String>();
        // Registers a listener for one app, API and version; it receives the request and the
        // result string before parsing.
        VapCore.getInstance().fetchWithCallback("com.fenvolin.haidai", "vgate.getSimpleThemeData", "1.0",
                (ApiRequest request, String result) -> seen.add(request.getApi().name() + " " + result));
        Layer<SplashData> screens = new Layer<SplashData>() { };
        VapCore.getInstance().getService(VGateApi.class).loadSplash(theme("globalbuy_screen"), screens);
        screens.await();
        // Exactly one call matched, and what the listener saw is the raw JSON text.
        assertEquals(1, seen.size());
        assertTrue(seen.get(0), seen.get(0).startsWith("getSimpleThemeData {\"data\":[{"));
    }

    @Test
    public void signedResponseIsDecryptedThenUngzipped() throws Exception {
        VapClient.appKey = "key";
        byte[] plain = "{\"status\":{\"code\":0}}".getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The AES key is the 16-byte MD5 of appKey followed by the salt, here "key" + "s1", which
        // is the same salt passed to adapt below.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest("keys1".getBytes("UTF-8")), "AES"));
        // Gzip first and encrypt second, so adapt has to decrypt and then ungzip to get the plain
        // bytes back.
        byte[] sealed = cipher.doFinal(DataUtils.gzip(plain));
        ResponseAdapter adapter = new ResponseAdapter(RuntimeEnvironment.getApplication(), null);
        // With the flag "1" and salt "s1" the bytes are decrypted and ungzipped; with both null
        // the same plain bytes come back unchanged.
        assertArrayEquals(plain, adapter.adapt(sealed, "1", "s1"));
        assertArrayEquals(plain, adapter.adapt(plain, null, null));
        VapClient.appKey = null;
    }
}
