/*
 * Drives a seller's whole live flow under Robolectric against a local gateway and a local upload
 * server. The live list opens CreateLiveActivity, which picks and uploads a cover, sets a start
 * time through two dialogs and takes goods from ChooseGoodsActivity. The list then opens the push
 * page, which starts the live and ends it. Robolectric only records started activities, so each
 * activity is built by hand from the intent the previous one started, and results go back through
 * receiveResult. setUp must start both servers and point Uploader at the upload port before any
 * activity is built, and tearDown stops both.
 */
package com.jalnelix.live.push.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.jalnelix.live.push.LiveTestSupport;
import com.jalnelix.live.push.R;
import com.jalnelix.live.push.adapter.ChooseGoodsViewHolder;
import com.qualator.upload.Uploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import localserver.gateway.GatewayServer;
import localserver.net.NetServer;

@RunWith(RobolectricTestRunner.class)
public class LiveLifecycleTest {
    private GatewayServer server;

    @Before
    public void setUp() throws Exception {
        server = LiveTestSupport.startGateway(LiveTestSupport.SELLER);
        LiveTestSupport.initClient();
        NetServer.start(0);
        // upload_host names the default port; the upload server runs on a free one
        Field host = Uploader.class.getDeclaredField("host");
        // The host field is private, so it is reached by reflection; it is set on the singleton
        // instance, so every upload in this test goes to the local upload server.
        host.setAccessible(true);
        host.set(Uploader.getInstance(), "http://127.0.0.1:" + NetServer.getPort());
    }

    @After
    public void tearDown() {
        NetServer.stop();
        server.stop();
    }

    /**
     * Writes 2048 bytes into the app cache for the image-pick result; byte i is (i * 13 + 5) cut
     * to a byte, so index 0 holds 5 and index 20 holds 265, which wraps to 9. The fixed name means
     * each call overwrites the same file.
     */
    private static File coverFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        byte[] data = new byte[2048];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 13 + 5);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** Goods picked on the choose screen: the first two of the seller's goods. */
    private static Intent chooseTwoGoods(Intent request) throws Exception {
        ChooseGoodsActivity choose = Robolectric.buildActivity(ChooseGoodsActivity.class, request).setup().get();
        // The choose screen loads the seller's goods asynchronously; waiting for exactly three
        // rows means positions 0 and 1 exist before layout.
        LiveTestSupport.await(() -> choose.goodsAdapter.getItemCount() == 3);
        RecyclerView recycler = (RecyclerView) choose.findViewById(R.id.recycler_view);
        // A RecyclerView creates no view holders until it is measured and laid out; an exact
        // 480x1600 layout gives findViewHolderForAdapterPosition a non-null holder for positions 0
        // and 1.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1600);
        for (int i = 0; i < 2; i++) {
            ((ChooseGoodsViewHolder) recycler.findViewHolderForAdapterPosition(i)).checkBox.performClick();
        }
        // The badge counts the checked goods, so two accepted clicks must show 2.
        assertEquals("2", choose.countBadge.getText().toString());
        choose.confirmButton.performClick();
        // Confirm sets a result and finishes; that result intent is returned for the caller to
        // pass to receiveResult.
        assertTrue(choose.isFinishing());
        return shadowOf(choose).getResultIntent();
    }

    /** A seller creates a live with a cover and goods, starts it from the list and ends it; the gateway keeps each step. */
    @Test
    public void liveIsCreatedWithCoverAndGoodsThenStartedAndEnded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyLiveListActivity list = Robolectric.buildActivity(MyLiveListActivity.class).setup().get();
        // The first load must show the one existing live, so that after creation the count can be
        // checked as two.
        LiveTestSupport.await(() -> list.adapter.getItemCount() == 1);

        // create
        list.findViewById(R.id.img_create_live).performClick();
        // The recorded intent is used both to build CreateLiveActivity, carrying its extras, and
        // later as the request matched by the list's receiveResult.
        Intent createIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        CreateLiveActivity create = Robolectric.buildActivity(CreateLiveActivity.class, createIntent).setup().get();

        create.findViewById(R.id.tv_add_cover).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The cover button asks for ACTION_PICK; answering with a file URI of the generated file
        // starts the upload to NetServer.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(coverFile())));
        LiveTestSupport.await(() -> create.coverUploaded);
        // The uploaded URL must point at the local upload server's /files/ path, which shows the
        // reflective host change took effect; the message argument prints the URL if it fails.
        assertTrue(create.coverUrl, create.coverUrl.contains("//127.0.0.1:" + NetServer.getPort() + "/files/"));

        create.titleInput.setText("Tokyo night market");
        create.descriptionInput.setText("Snacks from Ginza");
        // The start time takes two dialogs: confirming the first opens a second one with a
        // timePicker, which is awaited because it appears later, and confirming that one fills
        // beginTimeText.
        create.findViewById(R.id.layout_start_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        LiveTestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.timePicker) != null);
        Dialog timeDialog = ShadowDialog.getLatestDialog();
        timeDialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(create.beginTimeText.getText().toString().isEmpty());

        create.findViewById(R.id.layout_live_goods).performClick();
        Intent chooseRequest = shadowOf(create).getNextStartedActivityForResult().intent;
        // The request intent builds ChooseGoodsActivity, and its result is returned as the create
        // screen's result, which yields two selected ids.
        shadowOf(create).receiveResult(chooseRequest, Activity.RESULT_OK, chooseTwoGoods(chooseRequest));
        assertEquals(2, create.selectedGoodsIds.size());

        // Submitting creates the live on the gateway, and the page finishes once that call
        // returns; live_id defaults to -1, so a missing extra fails the positive-id check.
        create.findViewById(R.id.tv_sure).performClick();
        LiveTestSupport.await(create::isFinishing);
        Intent created = shadowOf(create).getResultIntent();
        int liveId = created.getIntExtra("live_id", -1);
        assertTrue(liveId > 0);

        // back on the list: the new live is there
        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, created);
        // Passing the create result back makes the list reload, now with two lives.
        LiveTestSupport.await(() -> list.adapter.getItemCount() == 2);

        // start: the list asks for the camera and the microphone, then opens the push page
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The permissions are granted first, so startPushStream goes straight on to the push page;
        // the address ends with the new live id.
        list.startPushStream("rtmp://127.0.0.1/live/" + liveId, liveId);
        Intent pushIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(PushStreamActivity.class.getName(), pushIntent.getComponent().getClassName());
        PushStreamActivity push = Robolectric.buildActivity(PushStreamActivity.class, pushIntent).setup().get();
        LiveTestSupport.await(() -> push.goodsAdapter.getItemCount() == 2);
        // The push page loads the live's goods, and the label must show the two goods chosen
        // earlier.
        assertEquals("全部宝贝 2", push.allGoodsText.getText().toString());

        push.startLiveImage.performClick();
        // Starting is asynchronous, so the wait needs both the started flag and the start toast.
        LiveTestSupport.await(() -> push.liveStarted && "开始直播".equals(ShadowToast.getTextOfLatestToast()));

        // end: back asks, yes ends the live on the gateway and closes the page; the list refreshes
        push.onBackPressed();
        // Idling the main looper runs the posted work that shows the confirm popup, so
        // getLatestPopupWindow finds it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopupWindow confirm = shadowOf(app).getLatestPopupWindow();
        assertNotNull(confirm);
        confirm.getContentView().findViewById(R.id.tv_sure).performClick();
        LiveTestSupport.await(push::isFinishing);
        // The list refreshes on its own after the live ends; it is laid out again on each poll,
        // and exactly one row must show its ended marker.
        LiveTestSupport.await(() -> {
            RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler_view);
            return list.adapter.getItemCount() == 2 && endedShown(recycler) == 1;
        });
    }

    /**
     * Lays the list out at 480x1600 so its rows exist as child views, then counts the rows whose
     * tv_end view is visible; only rows that fit in that height are counted.
     */
    private static int endedShown(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1600);
        int ended = 0;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (recycler.getChildAt(i).findViewById(R.id.tv_end).getVisibility() == View.VISIBLE) {
                ended++;
            }
        }
        return ended;
    }
}
