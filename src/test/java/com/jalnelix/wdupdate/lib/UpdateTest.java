/*
 * Tests the update library against a local media server acting as the update host. publish posts a
 * release with an APK body, and check runs UpdateManager.checkUpdate and waits for the listener's
 * type and response. The tests follow a result through UpdateActivity, the download with its
 * notification, and the install intent. resultType is -1 until an answer comes; the tests expect 1
 * for an update, 0 for none and 500 when the host is down. setUp clears FileProvider's static
 * cache and sets the context, the host and the image loader, and tearDown removes the listener
 * from the UpdateManager singleton.
 */
package com.jalnelix.wdupdate.lib;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.fenvolin.lib.common.ContextHolder;
import com.qualator.wdimage.imagelib.ImageConfig;
import com.qualator.wdimage.imagelib.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;

import localserver.media.MediaServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update: the check finds a newer release on the update host, UpdateActivity shows it, and its
 * button downloads the APK (progress notification) and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateTest {
    private MediaServer server;
    private Application app;
    private byte[] apk;
    /**
     * Stays -1 until the listener answers; check resets it before each run.
     */
    private int resultType = -1;
    private UpdateResponse result;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps each authority's roots in a static cache; every test has its own data dir.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ContextHolder.setContext(app);
        // The server takes a free port, and setHost points update checks and the tests' URLs at
        // it.
        server = MediaServer.start(0);
        UpdateManager.setHost("http://127.0.0.1:" + server.getPort());
        // SoLoader is put in test mode before ImageLoader.init runs.
        SoLoader.setInTestMode();
        ImageLoader.getInstance().init(app, ImageConfig.newBuilder().build());
        // A 300 KiB body from a fixed seed, so every run posts the same bytes and the download can
        // be compared byte for byte.
        apk = new byte[300 * 1024];
        new Random(7).nextBytes(apk);
    }

    @After
    public void tearDown() {
        server.stop();
        UpdateManager.getInstance().setUpdateListener(null);
    }

    @Test
    public void updateIsFoundDownloadedAndHandedToInstaller() throws Exception {
        // Publishes version code 2 with update type 1; the check answers type 1 and version name
        // 2.0, which publish builds as the code plus .0.
        publish(2, "1", apk);
        UpdateResponse response = check();
        assertEquals(1, resultType);
        assertEquals("2.0", response.getVersionName());

        UpdateManager.getInstance().showUpdate(response);
        // showUpdate starts UpdateActivity from the application; Robolectric only records the
        // intent, so the test builds the activity from it.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), shown.getComponent().getClassName());
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, shown).setup().get();
        assertEquals("新版本2.0", ((TextView) activity.findViewById(R.id.lib_update_id_title)).getText().toString());

        // The OK button starts the download; the install intent comes later, so it is polled.
        activity.findViewById(R.id.lib_update_id_ok).performClick();
        Intent install = waitForStartedActivity();

        assertNotNull("no installer started", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // getApkFile maps the APK URL to a local path, and that file must hold exactly the
        // published bytes.
        File file = UpdateUtils.getApkFile(app, response.apkUrl);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertTrue(activity.isFinishing());
        // Exactly one request for the APK path means it was downloaded once.
        assertEquals(1, server.requestCount("/update/apk/2.apk"));
    }

    @Test
    public void checkAnswersNoUpdateForTheInstalledVersionAndFailureWhenTheHostIsDown() throws Exception {
        // Version code 1 is not newer than the installed build, so the check answers type 0.
        publish(1, "1", apk);
        check();
        assertEquals(0, resultType);

        // With the host stopped, the check gives a null response and type 500; a new server is
        // started afterwards so tearDown has one to stop.
        server.stop();
        assertNull(check());
        assertEquals(500, resultType);
        server = MediaServer.start(0);
    }

    @Test
    public void failedDownloadCancelsTheNotificationAndInstallsNothing() throws Exception {
        // Nothing was published as 9.apk, so the download of this URL fails.
        UpdateResponse response = new UpdateResponse();
        response.apkUrl = "http://127.0.0.1:" + server.getPort() + "/update/apk/9.apk";
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        UpdateUtils.startUpdate(app, response, null);
        // startUpdate shows the progress notification at once, before the download ends.
        assertEquals(1, shadowOf(manager).size());
        // Waits up to 200 × 20 ms, four seconds, for the failed download to cancel the
        // notification.
        for (int i = 0; i < 200 && shadowOf(manager).size() > 0; i++) {
            Thread.sleep(20);
        }

        assertEquals(0, shadowOf(manager).size());
        assertFalse(UpdateUtils.isApkReady(app, response.apkUrl));
        // A short pause before checking that no installer intent was started late.
        Thread.sleep(100);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void readyApkIsInstalledWithoutDownload() throws Exception {
        UpdateResponse response = new UpdateResponse();
        response.apkUrl = "http://127.0.0.1:" + server.getPort() + "/update/apk/3.apk";
        // Type 2 is what makes the page below hide its close button and keep Back.
        response.updateType = 2;
        response.setVersionName("3.0");
        // The APK is written where getApkFile puts it, so the page finds it and offers to install
        // without downloading.
        File file = UpdateUtils.getApkFile(app, response.apkUrl);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk);
        }

        Intent intent = new Intent(app, UpdateActivity.class).putExtra("data", response);
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.LibInstallNow),
                ((TextView) activity.findViewById(R.id.lib_update_id_ok)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.lib_update_content)).getText().toString()
                .startsWith(app.getString(R.string.LibUpdateDialog_InstallAPK)));
        // a forced update cannot be closed, not even with Back
        assertEquals(View.GONE, activity.findViewById(R.id.lib_update_id_close).getVisibility());
        // A true return from onKeyDown means Back is consumed instead of closing the page.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        activity.findViewById(R.id.lib_update_id_ok).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // No request for 3.apk reached the server, so the existing file was used.
        assertEquals(0, server.requestCount("/update/apk/3.apk"));
    }

    @Test
    public void activityWithoutResponseCloses() {
        // The intent carries no data extra, and the page finishes during setup.
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, new Intent(app, UpdateActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }

    /**
     * Resets the result, turns silent mode off, registers a listener and starts the check, then
     * idles the main looper up to 300 times 10 ms apart, about three seconds, until the listener
     * sets a type. It returns null on timeout or when the answer carries no response.
     */
    private UpdateResponse check() throws Exception {
        resultType = -1;
        result = null;
        UpdateManager manager = UpdateManager.getInstance();
        manager.setSilent(false);
        manager.setUpdateListener(new UpdateListener() {
            @Override
            public void onUpdateResult(int type, UpdateResponse response) {
                resultType = type;
                result = response;
            }
        });
        manager.checkUpdate();
        for (int i = 0; i < 300 && resultType == -1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    /**
     * Takes recorded started activities up to 300 times, idling the main looper between tries, and
     * returns the first intent, or null after about three seconds.
     */
    private Intent waitForStartedActivity() throws Exception {
        ShadowApplication shadow = shadowOf(app);
        for (int i = 0; i < 300; i++) {
            Intent intent = shadow.getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return null;
    }

    /**
     * Posts the body to the release endpoint with the version code, a name made of the code plus
     * .0 (2 gives 2.0), the update type, a percent-encoded title and a description. Any status but
     * 200 fails the test.
     */
    private void publish(int versionCode, String updateType, byte[] body) throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.getPort() + "/update/release?versionCode=" + versionCode
                + "&versionName=" + versionCode + ".0&updateType=" + updateType + "&title=%E6%96%B0%E7%89%88%E6%9C%AC&description=fixes");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body);
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
