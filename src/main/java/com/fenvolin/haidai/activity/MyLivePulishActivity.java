/*
 * Shows a form to create a live, or to edit one when the "isEdit" extra is true. The form collects
 * a cover image, start and end times, a video link, a description and up to five labels. In edit
 * mode onCreate fills the form from intent extras; in create mode it asks the server for the
 * current time. The cover is chosen from the gallery (200) or camera (201), cropped by
 * CropImageActivity (202), then shown and uploaded on a worker thread. submit checks the fields in
 * a fixed order and sends a ReqLiveAdd while a loading dialog is up, and onFailure dismisses that
 * dialog. The three calendars are static, so every instance shares them.
 */
package com.fenvolin.haidai.activity;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.dialog.TimeSetDialog;
import com.fenvolin.haidai.imagecrop.CropImageActivity;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.FileUtils;
import com.fenvolin.haidai.utils.ThreadPoolUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.FlowLayout;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.live.ReqLiveAdd;
import com.qualator.wdimage.imagelib.util.DiskCacheManager;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyLivePulishActivity extends BaseActivity implements View.OnClickListener {

    Context context;

    /**
     * Both durations default to 3 and are replaced from remote config in onCreate; setDateRange
     * uses lineDurationDays for the end time when none is given.
     */
    public static int lineDurationDays = 3;
    public static int warmupDurationDays = 3;

    /**
     * Both paths are relative to the SD card: the crop result and the camera shot each reuse one
     * fixed file.
     */
    private static final String TEMP_IMAGE_NAME = "haidai" + File.separator + "dg_tmp.png";
    private static final String CAMERA_IMAGE_NAME = "haidai" + File.separator + "dg_cam.png";

    WdImageView bgImage;
    ImageView addBgImage, changeBgImage;
    TextView startTimeText, endTimeText;
    private EditText videoUrlEdit;
    private EditText descInput;
    EditText labelInput;
    TextView addLabelButton;
    private FlowLayout labelsLayout;

    private View actionBarView;
    private TextView publishAction;

    /**
     * Passed unchanged to TimeSetDialog by showDatePicker.
     */
    int dateType;

    /**
     * Static, so all instances share these, and setDateRange replaces them with new instances.
     */
    public static Calendar startDateCalendar = Calendar.getInstance(Locale.CHINA);
    public static Calendar startTimeCalendar = Calendar.getInstance(Locale.CHINA);
    public static Calendar endTimeCalendar = Calendar.getInstance(Locale.CHINA);

    LoadingDialog loadingDialog = null;

    /**
     * Fixed camera target: the capture is written here, and result 201 crops from this same URI.
     */
    Uri cameraUri = Uri.fromFile(UiUtils.getSdCardFile(CAMERA_IMAGE_NAME));
    /**
     * Stays empty until a cover is uploaded; submit refuses to send while it is empty.
     */
    String bgImageUrl = "";
    String videoUrl, desc, labelDraft;
    boolean labelsChanged = false;
    /**
     * In edit mode this list is replaced by the intent's list, which can be null; the five-label
     * limit is kept by disabling the add button.
     */
    ArrayList<String> labels = new ArrayList(); //最多能输入5个标签
    String liveId, startTimeStr, endTimeStr;

    boolean isEditMode = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_bg_image:
            case R.id.iv_change_bg_image:
                // The add and change icons open the same image-source dialog.
                PicSourceDialog dialog = new PicSourceDialog(this, context);
                dialog.show();
                break;
        }

    }

    /**
     * Rebuilds every chip from labels, so the view order always matches the list order; with no
     * labels the layout is only hidden.
     */
    final void refreshLabels() {
        if (labels == null || labels.size() < 1) {
            labelsLayout.setVisibility(View.GONE);
            return;
        }
        labelsLayout.removeAllViews();
        labelsLayout.setTopAligned(false);
        for (int i = 0; i < labels.size(); i++) {
            View view = inflater.inflate(R.layout.item_tag_view, null);
            View baseView = view;
            baseView.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));

            TextView textView = (TextView) baseView.findViewById(R.id.tv_item_textview_tag);
            textView.setText(labels.get(i));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.height = UiUtils.dpToPx(context, 30.0F);
            layoutParams.setMargins(5, 0, 0, 0);

            textView.setLayoutParams(layoutParams);

            ImageView deleteLabelImg = (ImageView) baseView.findViewById(R.id.iv_item_del_tag);
            deleteLabelImg.setVisibility(View.VISIBLE);

            if (view != null) {
                // Measuring with 0/0 (unspecified) gives each chip its natural size, which is then
                // fixed in FlowLayout params.
                baseView.measure(0, 0);
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                        baseView.getMeasuredWidth(), baseView.getMeasuredHeight());
                params.setMargins(10, 10, 10, 10);
                baseView.setLayoutParams(params);
            }
            labelsLayout.addView(baseView);
            // The listener keeps the index at build time, which is why removeLabel calls this
            // method again to renumber the chips.
            baseView.setOnClickListener(new LivePublishOptionClickListener(this, i));

        }
        labelsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * pos must be valid for both the chip views and the list. The add button is re-enabled only
     * when a label draft is typed and fewer than five labels remain: with five labels, removing
     * one leaves four and turns it back on.
     */
    public void removeLabel(String label, int pos) {
        labelsLayout.removeViewAt(pos);
        labels.remove(pos);
        if (labels == null || labels.size() <= 0) {
            labelsLayout.setVisibility(View.GONE);
        } else {
            labelsLayout.setVisibility(View.VISIBLE);
        }

        labelsChanged = true;

        if (!TextUtils.isEmpty(labelDraft) && labels != null && labels.size() < 5) {
            addLabelButton.setTextColor(context.getResources().getColor(R.color.black));
            addLabelButton.setBackgroundColor(context.getResources().getColor(R.color.white));
            addLabelButton.setEnabled(true);
        }
        refreshLabels();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_my_live_publish);

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        actionBarView = mInflater.inflate(R.layout.common_edit_bar_layout, null);

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // A custom bar with its own title and a publish action replaces the default title.
        actionBar.setCustomView(actionBarView, new android.support.v7.app.ActionBar.LayoutParams(
                android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT,
                android.support.v7.app.ActionBar.LayoutParams.WRAP_CONTENT));

        TextView titleText = (TextView) actionBarView.findViewById(R.id.tv_toolbar_title);
        titleText.setText("发布直播");

        publishAction = (TextView) actionBarView.findViewById(R.id.tv_rightbar_title);
        publishAction.setOnClickListener(new SubmitClickListener(this));

        // In edit mode every form field comes from the caller's extras; any missing extra leaves
        // that field null.
        isEditMode = getIntent().getBooleanExtra("isEdit", false);
        if (isEditMode) {
            bgImageUrl = getIntent().getStringExtra("bigImgBg");
            videoUrl = getIntent().getStringExtra("meipai_video");
            desc = getIntent().getStringExtra("des");
            labels = getIntent().getStringArrayListExtra("labels");
            liveId = getIntent().getStringExtra("live_id");
            startTimeStr = getIntent().getStringExtra("start_time");
            endTimeStr = getIntent().getStringExtra("end_time");
        }
        videoUrlEdit = (EditText) findViewById(R.id.et_live_video_input);
        if (!TextUtils.isEmpty(videoUrl)) {
            videoUrlEdit.setText(videoUrl);
            // Puts the cursor after the prefilled link.
            videoUrlEdit.setSelection(videoUrl.length());
        }
        videoUrlEdit.addTextChangedListener(new TitleTextWatcher(this));
        descInput = (EditText) findViewById(R.id.et_text_comment_input);
        if (!TextUtils.isEmpty(desc)) {
            descInput.setText(desc);
        }
        descInput.addTextChangedListener(new DescriptionTextWatcher(this));
        labelsLayout = (FlowLayout) findViewById(R.id.fl_edit_labels);
        addLabelButton = (TextView) findViewById(R.id.tv_add_live_label);

        // The add button starts in its grey style until input changes it.
        addLabelButton.setTextColor(context.getResources().getColor(R.color.fake_gray_light));
        addLabelButton.setBackgroundColor(context.getResources().getColor(R.color.gray_driver));
        labelInput = (EditText) findViewById(R.id.et_input_product_label);
        labelInput.addTextChangedListener(new TagTextWatcher(this));
        addLabelButton.setOnClickListener(new AddTagClickListener(this));

        bgImage = (WdImageView) findViewById(R.id.iv_image_bg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The cover is half as tall as the screen is wide, e.g. 540 px high on a 1080 px wide
        // screen.
        params.height = UiUtils.getScreenWidth(context) / 2;

        addBgImage = (ImageView) findViewById(R.id.iv_add_bg_image);
        changeBgImage = (ImageView) findViewById(R.id.iv_change_bg_image);
        addBgImage.setOnClickListener(this);
        changeBgImage.setOnClickListener(this);

        startTimeText = (TextView) findViewById(R.id.tv_select_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_select_end_time);

        findViewById(R.id.rl_select_live_start_date).setOnClickListener(new LiveTimeClickListener(this));
        findViewById(R.id.rl_select_live_end_date).setOnClickListener(new LivePublishTimeClickListener(this));

        if (isEditMode) {
            if (!TextUtils.isEmpty(bgImageUrl)) {
                changeBgImage.setVisibility(View.VISIBLE);
                addBgImage.setVisibility(View.GONE);
                bgImage.setImageUrl(bgImageUrl);
            }

            if (labels != null && labels.size() > 0) {
                // Building the chips is posted to the main looper, so it runs after onCreate
                // returns.
                new Handler().post(new LivePublishRefreshTask(this));
                // More than four labels means the limit of five is reached, so the add button is
                // greyed out and disabled.
                if (labels == null || labels.size() > 4) {
                    addLabelButton.setTextColor(context.getResources().getColor(R.color.fake_gray));
                    addLabelButton.setBackgroundColor(context.getResources().getColor(R.color.gray_driver));
                    addLabelButton.setEnabled(false);
                } else {
                    addLabelButton.setTextColor(context.getResources().getColor(R.color.black));
                    addLabelButton.setBackgroundColor(context.getResources().getColor(R.color.white));
                    addLabelButton.setEnabled(true);
                }
            }

            // Edit mode takes its times from the extras; create mode gets its times after the
            // server-time request.
            setDateRange(startTimeStr, endTimeStr);
        } else {
            fetchSystemConfig();
        }

        // Writes the static durations from config for later date calculations.
        this.lineDurationDays = getLineDurationDays();
        this.warmupDurationDays = getWarmupDurationDays();
    }

    /**
     * An empty or missing config value gives 3, "5" gives 5, and a non-numeric value throws
     * NumberFormatException.
     */
    private int getLineDurationDays() {
        String days = AppConfigCenter.getConfigField("line", "line_duration_days");
        logger.debug("getTimeInterval:" + days);
        if (TextUtils.isEmpty(days)) {
            return 3;
        }
        return Integer.valueOf(days).intValue();
    }

    private int getWarmupDurationDays() {
        String days = AppConfigCenter.getConfigField("line", "warmup_duration_days");
        logger.debug("getTimeInterval:" + days);
        if (TextUtils.isEmpty(days)) {
            return 3;
        }
        return Integer.valueOf(days).intValue();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks the server for its clock; ServerTimeCallback gets this activity as both arguments.
     */
    private void fetchSystemConfig() {
        GlobalBuyRequest systemTime = new GlobalBuyRequest();
        GlobalBuy.getSystemService().getServerTime(systemTime, new ServerTimeCallback(this, this));
    }

    final void submit() {
        if (TextUtils.isEmpty(bgImageUrl)) {
            UiUtils.showCenterToast(context, "请上传直播背景图");
            return;
        }
        if (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
            UiUtils.showCenterToast(context, "请选择开始时间和结束时间");
            return;
        }
        if (TextUtils.isEmpty((videoUrl))) {
            UiUtils.showCenterToast(context, "现场视频不能为空");
            return;
        }
        if (!videoUrl.startsWith("http://www.meipai.com/")) {
            UiUtils.showCenterToast(context, "现场视频链接不合法，请使用美拍视频链接。");
            return;
        }

        if (TextUtils.isEmpty(desc)) {
            UiUtils.showCenterToast(context, "请填写直播描述");
            return;
        }

        if (labels == null || labels.size() < 1) {
            UiUtils.showCenterToast(context, "请填写直播标签");
            return;
        }

        FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
        ReqLiveAdd live = new ReqLiveAdd();
        if (isEditMode) {
            // Only an edit carries the existing live id.
            live.setLineId(liveId);
        }
        live.setSellerId(userInfo.shopId);
        live.setImgHead(bgImageUrl);
        live.setDesc(desc);
        live.setMeipaiWebUrl(videoUrl);

        live.setStartTime(startTimeStr);
        live.setEndTime(endTimeStr);

        // The tags go out in a new list built from labels, in the same order.
        ArrayList<String> tags = new ArrayList<String>();
        for (int i = 0; i < labels.size(); i++) {
            tags.add(labels.get(i));
        }
        live.setTags(tags);

        GlobalBuy.getLiveService().addLive(live, new LiveAddCallback(this, this));

        // The dialog is created once and reused; onFailure dismisses it and clears the field.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("requestCode:" + requestCode + ", resultCode:" + resultCode);
        switch (requestCode) {
            case 200:
                // A gallery pick must return a data URI; the camera result has none, so case 201
                // crops from cameraUri.
                if (resultCode == RESULT_OK && data != null) {
                    Uri dataUri = data.getData();
                    if (dataUri != null) {
                        startCrop(dataUri, 250);
                    }
                }
                break;
            case 201:
                if (resultCode == RESULT_OK) {
                    startCrop(cameraUri, 250);
                }
                break;
            case 202:
                if (resultCode == RESULT_OK) {
                    String sdPath = FileUtils.getExternalStoragePath();
                    if (!TextUtils.isEmpty(sdPath)) {
                        File decodeFile = new File(sdPath, TEMP_IMAGE_NAME);
                        // The crop always writes to the same path, so the cached image for that
                        // URI is evicted before the new one is shown.
                        DiskCacheManager.getInstance().evictFromCache(Uri.fromFile(decodeFile));
                        bgImage.setImageUri(Uri.fromFile(decodeFile), null, false, 0, 0, null, null);

                        // The upload runs on the thread pool, and only if the crop produced the
                        // file.
                        if (decodeFile.exists()) {
                            ThreadPoolUtils.execute(new CoverUploadRunnable(this, decodeFile));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Opens the current cover alone at index 0, tagged with source 102.
     */
    public void previewImages(View view) {
        ArrayList<String> urls = new ArrayList();
        urls.add(bgImageUrl);
        Intent intent = new Intent();
        intent.setClass(this, ImagePreviewActivity.class);
        intent.putExtra("from", 102);
        intent.putStringArrayListExtra("imgs", urls);
        intent.putExtra("index", 0);

        // The scale-up animation from the tapped view is used only above ICE_CREAM_SANDWICH_MR1
        // (API 15).
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ActivityOptions activityOptions = ActivityOptions.makeScaleUpAnimation(
                    view,
                    0,
                    0,
                    view.getWidth(),
                    view.getHeight());
            startActivity(intent, activityOptions.toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * The crop output path's parent folders are created first so the crop screen can write there.
     * The output is as wide as the screen, at quality 100 and aspect 0.51, and comes back as
     * request 202.
     */
    private void startCrop(Uri uri, int type) {
        int screenWidth = UiUtils.getScreenWidth(context);
        String filePath = UiUtils.getSdCardFile(TEMP_IMAGE_NAME).getAbsolutePath();
        if (!TextUtils.isEmpty(filePath)) {
            File imageFile = new File(filePath);
            FileUtils.mkParentDirs(filePath);
            Intent cropIntent = new Intent(this, CropImageActivity.class);
            cropIntent.setData(uri);
            cropIntent.putExtra("outputWidth", screenWidth);
            cropIntent.putExtra("outputQuality", 100);
            cropIntent.putExtra("aspectRatio", 0.51f);
            cropIntent.putExtra("output", Uri.fromFile(imageFile));
            startActivityForResult(cropIntent, 202);
        }
    }

    @Override
    protected void onFailure(int requestType, NetError error) {
        // The loading dialog closes on any failure, but toasts are shown only for request type
        // 101.
        logger.debug("ResponseError:" + error.toString());
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        switch (requestType) {
            case 101:
                // Code 11 gets a network message, codes 12000 and 10003 show the server's own
                // text, and any other code gets a generic publish-failed message.
                if (error.getCode() == 11) {
                    UiUtils.showCenterToast(context, "无法连接到网络，请检查后再试");
                } else if (error.getCode() == 12000 || error.getCode() == 10003) {
                    UiUtils.showCenterToast(context, error.getErrorMessage());
                } else {
                    UiUtils.showCenterToast(this, "发布失败，请稍后再试!");
                }
                break;
        }
    }

    /**
     * Parses both strings as "yyyy-MM-dd HH:mm". With no end time, the end becomes start plus
     * lineDurationDays, so with 3 days a start at 10:00 ends at 10:00 three days later. Both
     * strings are then rewritten in the same format, along with their labels.
     */
    void setDateRange(String startTimeStr, String endTimeStr) {

        SimpleDateFormat dateTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date startTime = null;
        try {
            startTime = dateTimeformat.parse(startTimeStr);
            startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.setTime(startTime);

            startDateCalendar = Calendar.getInstance();
            startDateCalendar.setTime(startTime);

            endTimeCalendar = Calendar.getInstance();
            if (TextUtils.isEmpty(endTimeStr)) {
                Date endTime = addDays(startTimeCalendar.getTime(), lineDurationDays);
                endTimeCalendar.setTime(endTime);
            } else {
                Date endTime = dateTimeformat.parse(endTimeStr);
                endTimeCalendar.setTime(endTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.startTimeStr = dateTimeformat.format(startTimeCalendar.getTime());
        this.endTimeStr = dateTimeformat.format(endTimeCalendar.getTime());
        startTimeText.setText(this.startTimeStr);
        endTimeText.setText(this.endTimeStr);
    }

    public void showDatePicker(View view, Calendar cal) {
        TimeSetDialog timeSetDialog = new TimeSetDialog(context, dateType, cal, new DateTimePickedListener(this));
        timeSetDialog.show();
    }

    /**
     * Adds to the day field and lets the calendar roll over: day 30 of a 31-day month plus 3
     * becomes day 2 of the next month.
     */
    public static Date addDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(cal.DATE, cal.get(cal.DATE) + days);
        return cal.getTime();
    }

    @Override
    public void onBack(View view) {
        String text = "确定放弃创建直播？";
        if (isEditMode) {
            text = "确定放弃编辑直播？";
        }
        // The callback finishes the screen without checking which button type it received.
        BaseAlertDialog.newInstance().setTitle("提示").setMessage(text).setNegativeText("取消").setPositiveText("退出").setOnButtonClickListener(new ItemClickCallback() {
            @Override
            public void onClick(int type) {
                finish();
            }
        }).show(this);
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirm dialog as the toolbar back.
        onBack(null);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    public void updatePicFromGallery(View view) {
        // The chosen image comes back as request 200.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, 200);
    }

    public void updatePicFromCamera(View view) {
        Intent pickIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes straight to cameraUri; the folder is created first and the result
        // comes back as 201.
        pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        FileUtils.mkParentDirs(cameraUri.getPath());
        startActivityForResult(pickIntent, 201);
    }
}
