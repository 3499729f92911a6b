package com.qualator.network.vap.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.commonserver.CommonserverService;
import com.jalnelix.vap.commonserver.model.CartNumRes;
import com.qualator.network.vap.core.dns.api.IHttpDns;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import localserver.gateway.GatewayServer;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsJoinTest {
    private GatewayServer server;

    /** Resolves gw.test to 127.0.0.1 on the given port, as the HTTP DNS service would. */
    static final class Resolver implements IHttpDns {
        volatile boolean ready = true;
        volatile int port;
        final List<String> removed = new ArrayList<String>();

        /**
         * Rewrites only the host and port of a gw.test URL and keeps its path; any other URL comes
         * back unchanged.
         */
        @Override public String getIp(String url) { return url.replaceFirst("//gw\\.test:\\d+", "//127.0.0.1:" + port); }
        @Override public List<String> getIps(String url) { return null; }
        @Override public void reportDomain(String domain) { }
        @Override public void reportFailures(int failCount) { }
        @Override public boolean isCoreDnsReady() { return ready; }
        @Override public void disable() { ready = false; }
        /**
         * Records each dropped URL so the test can check which one was reported.
         */
        @Override public void removeDomain(String url) { removed.add(url); }
        @Override public boolean isHttpDnsEnabled() { return true; }
    }

    private final Resolver resolver = new Resolver();

    @After
    public void tearDown() {
        resolver.ready = false;
        GatewayTestSupport.settings.setHttpDns(null);
        server.stop();
    }

    @AfterClass
    public static void handOver() throws Exception {
        GatewayTestSupport.clearProxies();
    }

    private static GatewayTestSupport.Recorder<CartNumRes> cartNum() throws Exception {
        GatewayTestSupport.Recorder<CartNumRes> r = new GatewayTestSupport.Recorder<CartNumRes>() { };
        VapCore.getInstance().getService(CommonserverService.class).cartCartNum(new BaseRequest() { }, r);
        return r.await();
    }

    @Test
    public void gatewayHostIsReachedThroughHttpDnsAndFallsBackToItsNameOnFailure() throws Exception {
        GatewayTestSupport.settings.setHttpDns(resolver);
        server = GatewayTestSupport.start();
        GatewayTestSupport.settings.getPublicContext().put("kduss", "kduss-1001");
        resolver.port = server.port();
        // The client now targets gw.test, which the resolver maps to the running gateway's port.
        VapClient.httpsHost = "https://gw.test:" + server.port();
        // Logged in by the token, the call returns a cart count of 0 from this fresh gateway.
        assertEquals(0, cartNum().data.getTotal());

        // Pointing the resolver at a port where nothing listens makes the resolved request fail.
        try (ServerSocket s = new ServerSocket(0)) {
            resolver.port = s.getLocalPort();
        }
        assertEquals(VapClient.CODE_NETWORK, cartNum().status.getCode());
        assertEquals(1, resolver.removed.size());
        // The dropped URL carries the gateway's name, not the resolved address.
        assertTrue(resolver.removed.get(0).startsWith("https://gw.test:" + server.port() + "/"));
    }
}
