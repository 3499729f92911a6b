/*
 * Binds the form's views and attaches a listener to each control. A gallery pick returns with code
 * 203, and onCoverPicked copies the image into the cache. reload then uploads the copy, keeping
 * coverUploaded false and the spinner shown until CoverUploadCallback reports back. A goods pick
 * returns with code 204 and replaces selectedGoodsIds and the goods text. createLive sends the
 * filled request with CreateLiveCallback.
 */
package com.jalnelix.live.push.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnelix.live.base.tools.BaseDialog;
import com.jalnelix.live.base.tools.StorageUtils;
import com.jalnelix.live.push.R;
import com.jalnelix.live.push.api.ApiClient;
import com.jalnelix.live.push.bean.req.ReqCreateLiveBean;
import com.qualator.upload.Uploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 创建直播: cover (picked from the gallery and uploaded at once), title, description, begin time
 * and the goods of the live. The new live's id goes back to the caller.
 */
public class CreateLiveActivity extends LiveBaseActivity {

    /** Request code of the gallery pick. */
    static final int REQUEST_PICK_COVER = 203;

    ImageView coverImage;
    View coverUploadingView;
    EditText titleInput;
    EditText descriptionInput;
    TextView beginTimeText;
    TextView chinaTimeText;
    TextView goodsText;
    /**
     * Progress dialog that the user cannot cancel.
     */
    BaseDialog loadingDialog;

    String coverUrl;
    /**
     * False until an upload of the current cover succeeds; reload sets it back to false each time.
     */
    boolean coverUploaded = false;
    /**
     * The cached copy of the picked image, kept so reload can upload it again without a new pick.
     */
    File coverFile;
    /**
     * Replaced as a whole by each goods-pick result.
     */
    ArrayList<String> selectedGoodsIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_push_activity_create_live);
        coverImage = (ImageView) findView(R.id.img_cover);
        coverUploadingView = findView(R.id.progressBar);
        titleInput = (EditText) findView(R.id.tv_live_title);
        descriptionInput = (EditText) findView(R.id.tv_live_description);
        beginTimeText = (TextView) findView(R.id.tv_start_time);
        chinaTimeText = (TextView) findView(R.id.tv_china_time);
        goodsText = (TextView) findView(R.id.tv_live_goods);
        loadingDialog = new BaseDialog(this, R.style.LivePushDatePickerTheme);
        loadingDialog.setContentView(new ProgressBar(this));
        loadingDialog.setCancelable(false);

        findView(R.id.img_back).setOnClickListener(new CreateLiveBackClickListener(this));
        findView(R.id.tv_add_cover).setOnClickListener(new CoverPickClickListener(this));
        findView(R.id.layout_start_time).setOnClickListener(new TimePickerClickListener(this));
        findView(R.id.layout_live_goods).setOnClickListener(new ChooseGoodsClickListener(this));
        findView(R.id.tv_sure).setOnClickListener(new CreateLiveClickListener2(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing, so the earlier cover and goods stay.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 204) {
            // goods picked in ChooseGoodsActivity
            ArrayList<String> ids = data.getStringArrayListExtra("selected_goods_ids");
            // A missing list becomes an empty one, so selectedGoodsIds is never null.
            selectedGoodsIds = ids == null ? new ArrayList<String>() : ids;
            // Without a count extra, the list's size is shown.
            int num = data.getIntExtra("selected_goods_num", selectedGoodsIds.size());
            goodsText.setText(String.format(getResources().getString(R.string.live_push_goods_num), num));
        } else if (requestCode == REQUEST_PICK_COVER && data.getData() != null) {
            onCoverPicked(data.getData());
        }
    }

    /**
     * Copies the picked image into the cache, shows it and uploads it.
     */
    void onCoverPicked(Uri uri) {
        // The timestamp gives each pick its own file.
        File file = new File(StorageUtils.getCacheDirectory(this), "live_cover_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams, on failure too.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Toast.makeText(this, "封面读取失败,请重试!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The preview is decoded from the cached copy.
        coverImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        coverFile = file;
        // The upload starts right after the copy.
        reload(this);
    }

    /**
     * (Re)uploads the picked cover; creating waits until it is done.
     */
    static void reload(CreateLiveActivity activity) {
        // Does nothing when no cover has been picked or its cached file is gone.
        if (activity.coverFile == null || !activity.coverFile.isFile()) {
            return;
        }
        activity.coverUploaded = false;
        activity.coverUploadingView.setVisibility(View.VISIBLE);
        // Hands the callback both the activity and the file being uploaded.
        Uploader.getInstance().uploadFile(activity.coverFile, new CoverUploadCallback(activity, activity.coverFile));
    }

    static void createLive(CreateLiveActivity activity, ReqCreateLiveBean req) {
        ApiClient.getLiveApi().createLive(req, new CreateLiveCallback(activity, activity));
    }

    /**
     * Static nested class holding the activity explicitly.
     */
    static final class CoverPickClickListener implements View.OnClickListener {
        final CreateLiveActivity activity;

        CoverPickClickListener(CreateLiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // The result comes back to onActivityResult with code 203.
            activity.startActivityForResult(intent, REQUEST_PICK_COVER);
        }
    }
}
