/*
 * Tests CreateLiveActivity's submit button. setUp starts the local gateway as the seed seller,
 * sets up the live client and builds the screen. submit clicks tv_sure and returns the latest
 * toast. Checks run in a fixed order: cover, title, description, then begin time, with only the
 * first gap reported. When the network is missing, the request fails with a no-network toast, the
 * loading dialog closes and the page stays open.
 */
package com.jalnelix.live.push.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jalnelix.live.push.LiveTestSupport;
import com.jalnelix.live.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import localserver.gateway.GatewayServer;

@RunWith(RobolectricTestRunner.class)
public class CreateLiveFormTest {
    private GatewayServer server;
    private CreateLiveActivity create;

    @Before
    public void setUp() throws Exception {
        // The gateway must be started first because startGateway sets the session and gateway host
        // that the client uses.
        server = LiveTestSupport.startGateway(LiveTestSupport.SELLER);
        LiveTestSupport.initClient();
        create = Robolectric.buildActivity(CreateLiveActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String submit() {
        create.findViewById(R.id.tv_sure).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Only the first missing piece is reported: cover, then title, description, begin time. */
    @Test
    public void formReportsTheFirstMissingPiece() {
        // The title is filled in, but the missing cover is still reported first.
        create.titleInput.setText("t");
        assertEquals("封面未上传完成,请重试!", submit());
        create.coverUploaded = true;
        // A title of only spaces counts as missing.
        create.titleInput.setText("  ");
        assertEquals("请先填写直播标题!", submit());
        create.titleInput.setText("Night market");
        assertEquals("请先填写直播描述!", submit());
        create.descriptionInput.setText("Snacks");
        assertEquals("请先填写直播开始时间!", submit());
        // A form that fails validation never shows the loading dialog.
        assertFalse(create.loadingDialog.isShowing());
    }

    /** Without a network the request fails as "no network": the page says so, closes its dialog and stays. */
    @Test
    public void createWithoutNetworkReportsItAndStays() throws Exception {
        create.coverUploaded = true;
        create.titleInput.setText("Night market");
        create.descriptionInput.setText("Snacks");
        create.beginTimeText.setText("2030-01-02 20:00");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the request fail as no network.
        shadowOf(cm).setActiveNetworkInfo(null);

        create.findViewById(R.id.tv_sure).performClick();
        // The toast and the closing of the dialog come through the main looper, so both are
        // awaited.
        LiveTestSupport.await(() -> "直播创建失败,请检查网络是否连接!".equals(ShadowToast.getTextOfLatestToast()));
        LiveTestSupport.await(() -> !create.loadingDialog.isShowing());
        assertFalse(create.isFinishing());
    }
}
