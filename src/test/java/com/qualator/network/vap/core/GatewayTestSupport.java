package com.qualator.network.vap.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnelix.vap.android.ApiProxyFactory;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.VapClient;
import com.qualator.network.vap.core.config.HttpDnsSettings;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import localserver.gateway.GatewayServer;

/** Starts the replacement gateway and points VapCore at it; waits for callbacks on the main looper. */
public final class GatewayTestSupport {
    static final AtomicInteger logins = new AtomicInteger();

    /** One for all tests: ApiProxyFactory keeps the public context of the first proxy of each interface. */
    static final HttpDnsSettings settings = new HttpDnsSettings().setInterceptEnabled(true);

    /** Starts the gateway, logged out. */
    static GatewayServer start() throws Exception {
        GatewayServer server = GatewayServer.start(0);
        settings.getPublicContext().put("kduss", null);
        settings.setLoginHandler(logins::incrementAndGet);
        VapCore.getInstance().init(RuntimeEnvironment.getApplication(), settings);
        VapClient.httpsHost = "https://127.0.0.1:" + server.port();
        return server;
    }

    /** Drops the gateway proxies (kept once per JVM), so the next test class makes its own with its own context. */
    public static void clearProxies() throws Exception {
        Field proxies = ApiProxyFactory.class.getDeclaredField("proxyCache");
        proxies.setAccessible(true);
        ((Map<?, ?>) proxies.get(null)).clear();
    }

    /** A callback that records what reaches it and on which thread. */
    static class Recorder<T> extends VapCallback<T> {
        volatile T data;
        volatile Status status;
        volatile Thread thread;
        volatile boolean done;

        @Override
        public void onData(T d) {
            data = d;
            thread = Thread.currentThread();
            done = true;
        }

        @Override
        public void onStatus(Status s) {
            status = s;
            thread = Thread.currentThread();
            done = true;
        }

        Recorder<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            if (!done) {
                throw new AssertionError("no callback");
            }
            return this;
        }
    }
}
