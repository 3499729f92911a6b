package com.jalnelix.live.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.jalnelix.live.base.WDLiveEnv;
import com.jalnelix.vap.android.VapClient;
import com.qualator.network.vap.core.VapCore;
import com.qualator.network.vap.core.config.HttpDnsSettings;
import com.qualator.wdimage.imagelib.ImageConfig;
import com.qualator.wdimage.imagelib.ImageLoader;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import localserver.gateway.GatewayServer;

/** Starts the replacement gateway as a seller's session, sets up the live client, and waits on the main looper. */
public final class LiveTestSupport {
    /** One for all tests: the LiveApi proxy keeps the public context it was made with. */
    static final HttpDnsSettings settings = new HttpDnsSettings();

    /** The seller of the seed data (shop 2001, live 901, goods 30001..30003). */
    public static final String SELLER = "kduss-2001";
    public static final String BUYER = "kduss-1001";

    private LiveTestSupport() {
    }

    public static GatewayServer startGateway(String kduss) throws Exception {
        GatewayServer server = GatewayServer.start(0);
        settings.getPublicContext().put("kduss", kduss);
        Application app = RuntimeEnvironment.getApplication();
        VapCore.getInstance().init(app, settings);
        VapClient.httpsHost = "https://127.0.0.1:" + server.port();
        return server;
    }

    public static void login(String kduss) {
        settings.getPublicContext().put("kduss", kduss);
    }

    /** As the app does at start: the live client with its stream URL provider, and the image loader. */
    public static void initClient() {
        Application app = RuntimeEnvironment.getApplication();
        PushStreamClient.getInstance().init(app, PushConfig.newBuilder()
                .setEnabled(true)
                .setEnv(WDLiveEnv.Online)
                .setCallback(new StreamUrlProvider() {
                    @Override
                    public String getStreamUrl() {
                        return "2001";
                    }
                })
                .build());
        SoLoader.setInTestMode();
        ImageLoader.getInstance().init(app, ImageConfig.newBuilder().setBizName("haidai").build());
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }
}
