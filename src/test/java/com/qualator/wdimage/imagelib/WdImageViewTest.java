/*
 * Tests the image view and the request builders end to end against a local media server. setUp
 * stores a 600×400 PNG on that server, points the JVM's HTTP proxy at it and initialises the image
 * loader singleton with webp URL formatting on; tearDown clears the proxy and stops the server, so
 * each test starts from the same state. Each test starts a load, then pumps the main looper while
 * polling for a result. It then checks the rewritten URL recorded in the config's path map, the
 * decoded size, and how many requests reached the server.
 */
package com.qualator.wdimage.imagelib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.soloader.SoLoader;
import com.qualator.wdimage.imagelib.callback.bitmap.BitmapLoadCallback;
import com.qualator.wdimage.imagelib.request.ImageOptions;
import com.qualator.wdimage.imagelib.request.ImageRequestBuilder;
import com.qualator.wdimage.imagelib.view.WdImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import localserver.media.MediaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's image view: a CDN URL is rewritten (size snapped from the layout, webp) and loaded
 * through Fresco and OkHttp from the media server, which the device reaches as its HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ReusingBitmapFactory.class)
public class WdImageViewTest {
    private MediaServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started on port 0, and the port it actually listens on is read back
        // through getPort, both for the proxy properties and for put.
        server = MediaServer.start(0);
        // The JVM's default proxy selector reads these properties, so requests for the example CDN
        // host are sent to the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // The image is stored before any load so the first fetch finds it; its 600×400 size is
        // what the later size asserts are measured against.
        put("/img/goods/a.png", png(600, 400));
        // The host JVM has no app native-library folder for SoLoader, so test mode must be set
        // before the loader is initialised.
        SoLoader.setInTestMode();
        // The webp format with URL formatting enabled is what makes loads ask for a.png.webp; init
        // runs before every test with the same config.
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication(),
                ImageConfig.newBuilder().setBizName("haidai").setFormat("webp").setUrlFormatEnabled(true).build());
    }

    @After
    public void tearDown() {
        // Clearing the proxy keeps later code from being sent to the port of a server that has
        // already stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    @Test
    public void cdnUrlIsRewrittenAndLoaded() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        WdImageView view = new WdImageView(activity);
        FrameLayout root = new FrameLayout(activity);
        // The 350×200 box is the layout size the view snaps into the URL; for this box the test
        // expects h=300&w=300.
        root.addView(view, new FrameLayout.LayoutParams(350, 200));
        activity.setContentView(root);
        controller.start().resume().visible();
        // Robolectric leaves the window's visibility GONE: tell the view what a shown window does.
        view.onVisibilityAggregated(true);
        // This is a one-slot array so the anonymous listener can hand its result back to the test
        // thread; null means the load is not done yet.
        final ImageInfo[] loaded = new ImageInfo[1];

        view.loadImage(Uri.parse("http://img.photos.example/img/goods/a.png"), null, false, 0, 0,
                new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                        loaded[0] = info;
                    }
                }, null);
        // The loop runs at most 200 rounds of 25 ms, about 5 s. Each round idles the main looper
        // so posted callbacks such as onFinalImageSet run, and the sleep lets background fetch and
        // decode threads progress.
        for (int i = 0; i < 200 && loaded[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        String rewritten = "http://img.photos.example/img/goods/a.png.webp?h=300&w=300";
        // The path map records rewritten URL to original URL, so this lookup proves that the
        // rewrite took place.
        assertEquals("http://img.photos.example/img/goods/a.png", ImageConfig.getInstance().getPathMap().get(rewritten));
        assertNotNull("image not loaded", loaded[0]);
        // 300×200 is the 600×400 source fitted into 300×300 with its 3:2 ratio kept.
        assertEquals(300, loaded[0].getWidth());
        assertEquals(200, loaded[0].getHeight());
        assertTrue(view.getHierarchy().hasImage());
        // Exactly one request to the webp path means the image was fetched once, with no retry and
        // no duplicate.
        assertEquals(1, server.requestCount("/img/goods/a.png.webp"));
    }

    @Test
    public void fetchBuilderHandsTheBitmapOrTheFailureToTheCallback() throws Exception {
        // Slot 0 holds the URL and slot 1 holds either the bitmap or the string "failed"; a
        // non-null slot 0 is what tells waitFor the request is done.
        final Object[] outcome = new Object[2];
        BitmapLoadCallback callback = new BitmapLoadCallback() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                outcome[0] = url;
                outcome[1] = bitmap;
            }

            @Override
            public void onFailure(String url) {
                outcome[0] = url;
                outcome[1] = "failed";
            }

            @Override
            public void onCancel(String url) {
            }
        };

        // The fromUri/setListener/submit chain and the newBuilder/setCallback/execute chain are
        // both exercised, each with the same callback.
        ImageRequestBuilder.fromUri(Uri.parse("http://img.photos.example/img/goods/a.png"))
                .setListener(callback).setOptions(new ImageOptions()).build().submit();
        waitFor(outcome);
        // The callback sees the rewritten URL, with the .webp suffix but no size parameters.
        assertEquals("http://img.photos.example/img/goods/a.png.webp", outcome[0]);
        assertEquals(600, ((Bitmap) outcome[1]).getWidth());
        assertEquals(400, ((Bitmap) outcome[1]).getHeight());

        // Slot 0 is reset so waitFor waits for the second outcome instead of returning at once on
        // the first.
        outcome[0] = null;
        // missing.png was never stored, so this request ends in onFailure.
        ImageRequestBuilder.newBuilder(Uri.parse("http://img.photos.example/img/goods/missing.png"))
                .setCallback(callback).setOptions(new ImageOptions()).build().execute();
        waitFor(outcome);
        assertEquals("failed", outcome[1]);
    }

    @Test
    public void emptyUrlClearsTheViewAndSchemeLessUrlGetsHttps() {
        WdImageView view = new WdImageView(RuntimeEnvironment.getApplication());
        // A URL is loaded first so the view has a controller for the empty URL to clear.
        view.load("http://127.0.0.1:1/x.png");
        view.load("");
        assertNull(view.getController());

        // A scheme-less URL is given https, and the path map keys it by its rewritten webp form.
        view.loadUrl("//img.photos.example/img/goods/b.png");
        assertEquals("https://img.photos.example/img/goods/b.png",
                ImageConfig.getInstance().getPathMap().get("https://img.photos.example/img/goods/b.png.webp"));
    }

    /**
     * This waits at most 300 × 20 ms, about 6 s, and returns silently on timeout; the asserts that
     * follow are what fail.
     */
    private static void waitFor(Object[] outcome) throws InterruptedException {
        for (int i = 0; i < 300 && outcome[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The body is stored on the media server by HTTP PUT, and the server must answer 201 Created.
     */
    private void put(String path, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.getOutputStream().write(body);
        assertEquals(201, c.getResponseCode());
        c.disconnect();
    }

    /**
     * Only the dimensions matter to these tests; the pixels are left as a new BufferedImage has
     * them.
     */
    static byte[] png(int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
