/*
 * Builds the screen where a user writes and publishes a dynamic post: text, images, an optional
 * topic and, for shops in daigou, a price and stock. onCreate reads intent extras and wires the
 * views. Images chosen or previewed in other activities come back through onActivityResult into
 * imagePaths, and uploadImages sends local files through ImageUploader, keeping one ImageInfo per
 * path in pictureInfoMap. publishDynamic validates the input, then either calls doPublish or
 * starts uploads with needPublish set. Results come back under request code 200 (publish) or 1002
 * (topic list), and each result handler dismisses the shared progressDialog.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.TopicSelectionListener;
import com.fenvolin.haidai.adapter.TopicSpinnerAdapter;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.ItemClickListener;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ImageUploader;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.InnerNoScrollGridView;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.ReqDynamicAdd;
import com.jalnelix.vap.globalbuy.model.dynamic.ResDynamicAdd;
import com.jalnelix.vap.globalbuy.model.topic.ReqTopicList;
import com.jalnelix.vap.globalbuy.model.topic.TopicListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态发布页面
 *
 */
public class DynamicPublishActivity extends BaseActivity {

    /**
     * Shared logger for this screen; the messages trace upload and publish steps.
     */
    final static Logger2 LOG = LoggerFactory2.getLogger("DynamicPublishActivity");


    private View actionBarView;
    private TextView publishButton;
    Context context;
    private String topicName;
    private String userlogType;

    String content;
    String price;
    String stock;
    private int fromType;

    String topicId;
    Spinner topicSpinner;
    TopicSpinnerAdapter topicAdapter;
    private InnerNoScrollGridView imageGridView;
    /**
     * Ordered image list shown in the grid and sent in this order; entries are local file paths or
     * strings starting with "http", which are treated as already uploaded.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Keyed by the same strings as imagePaths; an ImageInfo with a non-empty remoteUrl marks that
     * image as uploaded, and doPublish reads only these URLs.
     */
    HashMap<String, ImageInfo> pictureInfoMap = new HashMap<>();
    private ImageGridAdapter imageAdapter;
    private EditText contentEditText;
    /**
     * Created lazily on first use and set back to null after each dismiss in the result handlers,
     * so the next show builds a fresh dialog.
     */
    LoadingDialog progressDialog = null;
    /**
     * True only when the daigou section is visible; validateInput checks price and stock only in
     * that case.
     */
    private boolean shopInDaigou = false;
    private int selectedIndex = 0;
    private ShareInfo helper = new ShareInfo();
    String productId;
    private View daigouSection;
    private EditText priceEditText;
    private EditText stockEditText;
    int selectedTopicPosition = 0;
    /**
     * Backing list for the topic spinner; it is filled from the topic service or the preference
     * cache, and addEmptyTopic puts a blank entry at index 0.
     */
    public List<TopicListBean> topicList = new ArrayList<TopicListBean>();
    private boolean firstLoad = true;
    private View topicLayout;
    private TextView topicNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they return null.
        this.setContentView(R.layout.activity_new_dynamic);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        actionBarView = inflater.inflate(R.layout.dynamic_action_bar, null);
        // The default home icon and title are turned off so that the inflated dynamic_action_bar,
        // with its confirm button, fills the action bar width.
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT));
        publishButton = (TextView)actionBarView.findViewById(R.id.confirm);
        // The confirm button in the custom action bar is the entry point for publishing.
        publishButton.setOnClickListener(new DynamicPublishButtonListener(this));

        this.context = this;

        imageGridView = (InnerNoScrollGridView) this.findViewById(R.id.image_gridview);
        contentEditText = (EditText) this.findViewById(R.id.content_edit);

        contentEditText.addTextChangedListener(contentWatcher);
        priceEditText = (EditText) findViewById(R.id.daigouPriceText);
        priceEditText.addTextChangedListener(priceWatcher);
        stockEditText = (EditText) findViewById(R.id.daigouStockText);
        stockEditText.addTextChangedListener(stockWatcher);
        daigouSection = findViewById(R.id.daigouSection);

        imageAdapter = new ImageGridAdapter(this, this, new ArrayList<String>());
        View addImageButton = (View)this.findViewById(R.id.add_image);
        addImageButton.setOnClickListener(new AddImageClickListener(imageAdapter));

        imageGridView.setAdapter(imageAdapter);

        // Intent extras: "price" and "productID" prefill the goods data, "from" selects the caller
        // (100 hides the daigou section), and "imgs" preloads images.
        price = getIntent().getStringExtra("price");
        fromType = getIntent().getIntExtra("from", -1);
        imagePaths = getIntent().getStringArrayListExtra("imgs");
        productId = getIntent().getStringExtra("productID");
        // When the "userlog_type" extra is empty, the field keeps its current value, which is null
        // in a new activity.
        userlogType = TextUtils.isEmpty(getIntent().getStringExtra("userlog_type")) ? userlogType : getIntent().getStringExtra("userlog_type");

        if (!TextUtils.isEmpty(content)){
            contentEditText.setText(content);
            contentEditText.setSelection(content.length());
        }

        // The daigou section shows only when the caller is not type 100 and the signed-in user's
        // shop is in daigou; shopInDaigou mirrors that choice for validation.
        if (100 != fromType && AuthorityUtils.getUserInfo(context).shopIsInDaigou) {
            daigouSection.setVisibility(View.VISIBLE);
            shopInDaigou = true;
        } else {
            daigouSection.setVisibility(View.GONE);
            shopInDaigou = false;
        }

        // getStringArrayListExtra returns null when "imgs" is absent, so the list is replaced by
        // an empty one that later code can append to.
        if (imagePaths == null){
            imagePaths = new ArrayList<String>();
        }
        LOG.info("mSelectImages count:" + imagePaths.size());
        imageAdapter.setImagePaths(imagePaths);

        new Thread(new CachedTopicsLoader(this)).start();

        topicSpinner = (Spinner)findViewById(R.id.topicSpinner);
        topicLayout = findViewById(R.id.topicInfoLayout);
        topicNameView = (TextView)findViewById(R.id.topic_name);
        // When the caller passes both a topic id and a name, the topic is fixed: the spinner is
        // hidden and its name is shown instead. Otherwise the spinner is filled from the topic
        // service.
        if (getIntent().getStringExtra("dynamic_topic_id") != null && getIntent().getStringExtra("dynamic_topic_name") != null){
            topicId = getIntent().getStringExtra("dynamic_topic_id");
            topicName = getIntent().getStringExtra("dynamic_topic_name");
            setTitle(topicName);
            topicSpinner.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            topicNameView.setText(topicName);
        }else {
            // The adapter shares the topicList instance, so items added to that list by
            // addEmptyTopic are seen through the adapter.
            topicAdapter = new TopicSpinnerAdapter(this, topicList, selectedTopicPosition, topicListener );
            topicSpinner.setAdapter(topicAdapter);
            topicSpinner.setOnTouchListener(new HideKeyboardOnTouchListener(this));
            topicSpinner.setOnItemSelectedListener(new TopicSpinnerListener(this));
            loadTopics();
        }
    }

    private void loadTopics() {
        ReqTopicList query = new ReqTopicList();
        // The reply arrives under request code 1002: onSuccess or onPublishResult saves the
        // topics, and a failure falls back to loadTopicsFromCache.
        GlobalBuy.getTopicTagService().getTopicList(query, new TopicListCallback(this, this));
    }

    private void addEmptyTopic(){
        // Runs only when topics exist; an empty list stays empty and gets no blank entry.
        if (topicList != null && topicList.size() > 0) {
            topicAdapter.clear();
            TopicListBean emptyTopic = new TopicListBean();
            // A blank topic has an empty id, so picking it leaves topicId empty and doPublish then
            // sends no topic tag.
            emptyTopic.id = "";
            emptyTopic.name = "";
            topicList.add(0, emptyTopic);
            topicAdapter.addTopics(topicList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Grid width is four fifths of the screen width plus 35dp. For example, on a 1080 px wide
        // screen the width is 864 px plus the pixel value of 35dp.
        imageGridView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.getScreenWidth(context) * 4 / 5 + UiUtils.dpToPx(context, 35F), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Opens the preview for the current images at the tapped index; the preview returns under
     * request code 1001 with the images it kept.
     */
    final void previewImages(View view, ArrayList<String> images, int index) {

        Intent intent = new Intent();
        intent.setClass(this, ImagePreviewActivity.class);

        intent.putExtra("from", 101);
        intent.putStringArrayListExtra("imgs", images);
        intent.putExtra("index", index);
        // makeScaleUpAnimation exists from API 16, so the grow-from-view transition is used only
        // above ICE_CREAM_SANDWICH_MR1; older devices start the preview plainly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            startActivityForResult(intent, 1001, options.toBundle());
        }else{
            startActivityForResult(intent, 1001);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LOG.info("onActivityResult, requestCode:" + requestCode + ", resultCode:"
                + resultCode);
        // Code 1000 appends newly picked images to the list; code 1001 replaces the whole list
        // with what the preview returned. In both cases the list is uploaded again without
        // publishing.
        if (1000 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                ArrayList<String> selectImages = data.getStringArrayListExtra("imgs");
                if (selectImages != null) {
                    imagePaths.addAll(selectImages);
                    imageAdapter.setImagePaths(imagePaths);
                    // needPublish is false here, so upload results only fill pictureInfoMap and no
                    // publish is started.
                    this.uploadImages(imagePaths, false);
                }
            }
        } else if (1001 == requestCode) {

            if (Activity.RESULT_OK == resultCode) {

                ArrayList<String> selectImages = data.getStringArrayListExtra("imgs");
                if (selectImages != null) {
                    // Clearing before addAll keeps the same list object, which the adapter was
                    // given through setImagePaths.
                    imagePaths.clear();
                    imagePaths.addAll(selectImages);
                    imageAdapter.setImagePaths(imagePaths);
                    this.uploadImages(imagePaths, false);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);

        }
    }

    private void uploadImages(ArrayList<String> imagePaths, boolean needPublish) {
        if (imagePaths != null) {
            LOG.info("uploadImage");
            // Finds the highest index whose image still needs upload: either it has no ImageInfo
            // and is not an "http" path, or its ImageInfo has no remoteUrl. Example: with
            // [http-url, uploaded local, new local], lastIndex is 2. If nothing needs upload, it
            // stays at size minus 1; for an empty list it is -1 and the loop below does nothing.
            int lastIndex = imagePaths.size() - 1;
            for (int j = imagePaths.size() - 1; j >= 0; j--) {
                ImageInfo info = pictureInfoMap.get(imagePaths.get(j));
                if (info == null ? !imagePaths.get(j).startsWith("http") : TextUtils.isEmpty(info.remoteUrl)) {
                    lastIndex = j;
                    break;
                }
            }
            for (int i = 0; i < imagePaths.size(); i++) {
                String imagePath = imagePaths.get(i);
                // Only the last image still needing upload may trigger publishing, or the last
                // index when every image already has a remote URL.
                boolean isLast = i == lastIndex;
                ImageInfo pictureInfo;
                // An image already in the map is skipped when it has a remote URL. If it has none,
                // it falls through and is uploaded again, which is how a retry re-sends failed
                // images.
                if (pictureInfoMap.containsKey(imagePath)) {

                    pictureInfo = pictureInfoMap.get(imagePath);
                    LOG.info("1 imagePath:" + imagePath + ", i:" + i + ", pictureInfo.bigImageUrl:" + pictureInfo.remoteUrl);

                    if (!TextUtils.isEmpty(pictureInfo.remoteUrl)) {
                        if (needPublish && isLast) {
                            // Any queued message 200 is removed before sending, so repeated
                            // triggers leave only one message in the queue.
                            uiHandler.removeMessages(200);
                            uiHandler.sendEmptyMessage(200);
                        }

                        continue;
                    }
                } else {

                    LOG.info("2 imagePath:" + imagePath + ", i:" + i);

                    // A new ImageInfo is stored in the map here only for an "http" path. For a
                    // local file, the object goes to the upload callback with its path and the
                    // flags.
                    pictureInfo = new ImageInfo(this);
                    pictureInfo.path = imagePath;
                    if (imagePath.startsWith("http")) {
                        pictureInfo.remoteUrl = pictureInfo.path;
                        pictureInfoMap.put(imagePath, pictureInfo);

                        if (needPublish && isLast) {
                            uiHandler.removeMessages(200);
                            uiHandler.sendEmptyMessage(200);
                        }

                        continue;
                    }
                }

                LOG.info("pictureInfo.path:" + pictureInfo.path);
                // Upload starts only for a non-empty local path that has no remote URL yet; the
                // callback gets needPublish and isLast for this image.
                if (!TextUtils.isEmpty(pictureInfo.path) && TextUtils.isEmpty(pictureInfo.remoteUrl) && !pictureInfo.path.startsWith("http")) {

                    ImageUploader.uploadImage(imagePath, new DynamicImageUploadCallback(this, pictureInfo, imagePath, needPublish, isLast));
                }
            }
        }
    }

    // 发送数据
    final void publishDynamic() {

        LOG.info("publishDynamic, click");
        // validateInput shows its own toast, so a failed check just returns with no dialog shown.
        if (!this.validateInput()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }

        progressDialog.showWithMessage("\u6b63\u5728\u4e0a\u4f20\u6570\u636e...");
        // Equal sizes are taken to mean every image has an entry. doPublish still checks each path
        // for a remote URL and counts the ones missing.
        if (imagePaths.size() == pictureInfoMap.size()) {// 已经上传完成
            doPublish();
        } else {

            uploadImages(imagePaths, true);
        }
    }

    final void doPublish() {

        LOG.info("publishDynamic, doPublish");
        // 发送数据
        final FenvolinUserInfo info = AuthorityUtils.getUserInfo(context);

        JSONArray jContents = null;
        jContents = new JSONArray();
        final ArrayList<String> imageUrls = new ArrayList<String>();
        // Counts images with no ImageInfo or no remote URL. Example: with 3 images of which 1
        // failed, errorCount is 1, imageUrls holds 2 URLs and the partial-failure dialog is shown.
        int errorCount = 0;
        for (String imagePath : imagePaths) {
            ImageInfo imageInfo = pictureInfoMap.get(imagePath);
            if (imageInfo == null || TextUtils.isEmpty(imageInfo.remoteUrl)) {
                errorCount++;
                continue;
            } else {
                jContents.put(imageInfo.remoteUrl);
                imageUrls.add(imageInfo.remoteUrl);
            }
        }


        if (errorCount > 0) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // When every image failed, the dialog's positive button only retries the upload. When
            // some images failed, the user may retry (negative button) or publish with the URLs
            // that did upload (positive button).
            if (errorCount >= imagePaths.size()) {
                BaseAlertDialog.newInstance()
                        .setTitle("\u63d0\u793a")
                        .setMessage("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25")
                        .setNegativeText("\u53d6\u6d88")
                        .setPositiveText("\u91cd\u65b0\u4e0a\u4f20")
                        .setOnButtonClickListener(new ItemClickCallback() {
                            @Override
                            public void onClick(int which) {
                                // The retry uses needPublish true, so a successful retry can
                                // continue on to publishing.
                                uploadImages(imagePaths, true);

                                if (progressDialog == null) {
                                    progressDialog = new LoadingDialog(context);
                                }

                                progressDialog.showWithMessage("\u6b63\u5728\u4e0a\u4f20\u6570\u636e...");

                            }
                        }).show(this);
            } else {

                BaseAlertDialog.newInstance()
                        .setTitle("\u63d0\u793a")
                        .setMessage(errorCount + "\u5f20\u56fe\u7247\u4e0a\u4f20\u5931\u8d25")
                        .setNegativeText("\u7ee7\u7eed\u4e0a\u4f20")
                        .setPositiveText("\u76f4\u63a5\u53d1\u5e03")
                        .setOnButtonClickListener(new ItemClickCallback() {
                            @Override
                            public void onClick(int which) {
                                ReqDynamicAdd request = new ReqDynamicAdd();
                                request.setSellerID(info.shopId);
                                request.setDesc(content);
                                request.setImg(imageUrls);
                                // The item id is "0" when no product id was passed in.
                                request.setItemId(TextUtils.isEmpty(productId) ? "0" : productId);
                                if (!TextUtils.isEmpty(topicId)) {
                                    request.setTopicTagId(topicId);
                                }
                                request.setPrice(price);
                                request.setStock(stock);
                                // funcType is "2" only when both price and stock are set,
                                // otherwise "1". Example: price "9.9" with empty stock gives "1",
                                // though validateInput would already have rejected that pair for a
                                // daigou shop.
                                request.setFuncType(TextUtils.isEmpty(price) || TextUtils.isEmpty(stock)? "1": "2");
                                // The callback reports back under request code 200, which closes
                                // the screen on success or shows a toast on failure.
                                GlobalBuy.getDynamicService().addDynamic(request, new DynamicAddCallback(DynamicPublishActivity.this, (BaseActivity)context));

                                if (progressDialog == null) {
                                    progressDialog = new LoadingDialog(context);
                                }

                                progressDialog.showWithMessage("\u6b63\u5728\u4e0a\u4f20\u6570\u636e...");

                            }
                        }).setOnCancelClickListener(new ItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        uploadImages(imagePaths, true);
                        if (progressDialog == null) {
                            progressDialog = new LoadingDialog(context);
                        }

                        progressDialog.showWithMessage("\u6b63\u5728\u4e0a\u4f20\u6570\u636e...");

                    }
                }).show(this);
            }
        } else {
            // All images have remote URLs here, so the request is sent at once with the full URL
            // list in imagePaths order.
            ReqDynamicAdd request = new ReqDynamicAdd();
            request.setSellerID(info.shopId);
            request.setDesc(content);
            request.setImg(imageUrls);
            request.setItemId(TextUtils.isEmpty(productId) ? "0" : productId);
            if (!TextUtils.isEmpty(topicId)) {
                request.setTopicTagId(topicId);
            }
            request.setPrice(price);
            request.setStock(stock);
            request.setFuncType(TextUtils.isEmpty(price) || TextUtils.isEmpty(stock)? "1": "2");
            GlobalBuy.getDynamicService().addDynamic(request, new DynamicAddCallback(this, (BaseActivity)context));
        }

    }

    private boolean validateInput() {

        // content is set by the text watchers. An empty value and a whitespace-only value are both
        // rejected with the same toast.
        if (TextUtils.isEmpty(content)) {
            UiUtils.showCenterToast(context, "\u8bf7\u8f93\u5165\u8fd9\u4e00\u523b\u7684\u60f3\u6cd5\u6216\u5546\u54c1\u63cf\u8ff0");

            return false;
        }

        if (content != null && TextUtils.isEmpty(content.trim())) {
            UiUtils.showCenterToast(context, "\u8bf7\u8f93\u5165\u8fd9\u4e00\u523b\u7684\u60f3\u6cd5\u6216\u5546\u54c1\u63cf\u8ff0");


            return false;
        }

        // At least one image is needed to publish.
        if (imagePaths == null || imagePaths.size() < 1) {
            UiUtils.showCenterToast(context, "\u8bf7\u6dfb\u52a0\u56fe\u7247");


            return false;
        }

        if (!AuthorityUtils.getUserInfo(context).shopIsInDaigou && content.contains("http://")) {
            UiUtils.showCenterToast(context, "\u52a8\u6001\u4e2d\u4e0d\u53ef\u4ee5\u6dfb\u52a0\u94fe\u63a5");
            return false;
        }

        if (shopInDaigou) {

            // Price and stock must be given together or left out together; the checks below run
            // only for values that are present.
            if (TextUtils.isEmpty(price) && !TextUtils.isEmpty(stock)) {

                UiUtils.showCenterToast(context, "\u4ef7\u683c\u4e0d\u80fd\u4e3a\u7a7a");
                return false;
            } else if (TextUtils.isEmpty(stock) && !TextUtils.isEmpty(price)) {

                UiUtils.showCenterToast(context, "\u5e93\u5b58\u4e0d\u80fd\u4e3a\u7a7a");
                return false;
            } else {

                if (!TextUtils.isEmpty(price)) {

                    try {
                        // The price is parsed as a float and must lie between 0.01 and 1E11.
                        // Example: "0.005" is below 0.01 and is rejected, and "abc" throws
                        // NumberFormatException, which is caught with the same toast.
                        if (Float.valueOf(price) > 1E11F || Float.valueOf(price) < 0.01F) {
                            UiUtils.showCenterToast(context, "\u4ef7\u683c\u53d6\u503c\u8303\u56f4\u4e3a0.01-99999999999.99");
                            return false;
                        }
                    } catch (NumberFormatException exp) {
                        UiUtils.showCenterToast(context, "\u4ef7\u683c\u53d6\u503c\u8303\u56f4\u4e3a0.01-99999999999.99");
                        return false;
                    }
                }

                if (!TextUtils.isEmpty(stock)) {
                    try {
                        // The stock must be a whole number from 1 to 999999999. Example: "0" fails
                        // the lower bound, and "1.5" fails parsing.
                        if (Long.parseLong(stock) > 999999999L || Long.parseLong(stock) < 1L) {
                            UiUtils.showCenterToast(context, "\u5e93\u5b58\u53d6\u503c\u8303\u56f4\u4e3a1-999999999");
                            return false;
                        }
                    } catch (NumberFormatException exp) {
                        UiUtils.showCenterToast(context, "\u5e93\u5b58\u53d6\u503c\u8303\u56f4\u4e3a1-999999999");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Returns false, turning off swipe-back for this screen.
        return false;
    }

    @Override
    public void onBack(View v) {

        // Leaving asks for confirmation, and only the positive button calls finish, so typed text
        // and images are not dropped by a single tap.
        BaseAlertDialog.newInstance()
                .setTitle("\u63d0\u793a")
                .setMessage("\u9000\u51fa\u6b64\u6b21\u7f16\u8f91?")
                .setNegativeText("\u53d6\u6d88")
                .setPositiveText("\u9000\u51fa")
                .setOnButtonClickListener(new ItemClickCallback() {
                    @Override
                    public void onClick(int which) {
                        finish();
                    }
                })
                .show(this);
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through the same confirmation dialog as the action bar back
        // action.
        onBack(null);
    }

    @Override
    protected void onSuccess(int requestCode, Object resultObj) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        switch (requestCode) {
            // Request code 200 means the post was added: the screen closes and a local broadcast
            // asks other screens to refresh.
            case 200:
                UiUtils.showCenterToast(context, "\u52a8\u6001\u53d1\u5e03\u6210\u529f");
                finish();
                //通知其他任务去刷新
                UiUtils.getLocalBroadcastManager(this).sendBroadcast(
                        new Intent("com.fenvolin.haitao.activity.dynamic_publish_success"));
                break;
            case 1002:
                // Request code 1002 carries the topic list. The unchecked cast assumes the result
                // for that code is an ArrayList of TopicListBean.
                saveTopics((ArrayList<TopicListBean>)resultObj);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the same codes as onSuccess, but also sends the "add_new_dunamic" broadcast when the
     * response carries a post id.
     */
    protected void onPublishResult(int requestCode, Object resObj) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        switch (requestCode) {
            case 200:
                ResDynamicAdd res = (ResDynamicAdd) resObj;
                if (!TextUtils.isEmpty(res.id)) {
                    Intent mIntent = new Intent();
                    mIntent.setAction("com.fenvolin.haitao.add_new_dunamic");
                    mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    UiUtils.getLocalBroadcastManager(context).sendBroadcast(mIntent);
                }

                UiUtils.showCenterToast(context, "\u52a8\u6001\u53d1\u5e03\u6210\u529f");
                finish();
                //通知其他任务去刷新
                UiUtils.getLocalBroadcastManager(this).sendBroadcast(
                        new Intent("com.fenvolin.haitao.activity.dynamic_publish_success"));
                break;
            case 1002:
                saveTopics((ArrayList<TopicListBean>)resObj);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFailure(int requestCode, NetError error) {
        super.onFailure(requestCode, error);

        LOG.error("error:" + (error != null ? error.toString() : "error"));

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        switch (requestCode) {
            case 200:
                // Error code 11 gets a fixed network toast. Other errors show the server message,
                // or a default text when that message is empty.
                if (error.getCode() == 11) {
                    UiUtils.showCenterToast(context, "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u540e\u518d\u8bd5");
                } else {
                    UiUtils.showCenterToast(this, TextUtils.isEmpty(error.getMessage()) ? "\u52a8\u6001\u53d1\u5e03\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u54e6~" : error.getMessage());
                }
                break;
            case 1002:
                // When the topic request fails, topics are read from the list saved in preferences
                // by saveTopics.
                loadTopicsFromCache();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the same codes as onFailure, but from a Status instead of a NetError.
     */
    protected void onStatusError(int requestCode, Status status) {
        LOG.error("error:" + (status != null ? status.toString() : "error"));

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        switch (requestCode) {
            case 200:
                if (status.getCode() == 11) {
                    UiUtils.showCenterToast(context, "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u540e\u518d\u8bd5");
                } else {
                    UiUtils.showCenterToast(this, TextUtils.isEmpty(status.getMessage()) ? "\u52a8\u6001\u53d1\u5e03\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u54e6~" : status.getMessage());
                }
                break;
            case 1002:
                loadTopicsFromCache();
                break;
            default:
                break;
        }
    }

    private void saveTopics(ArrayList<TopicListBean> topics){
        // The blank entry is added to topicList, while the list passed in is the one written to
        // preferences under "dynamic_topic_list".
        addEmptyTopic();
        PreferenceStore.setString(context, "dynamic_topic_list", topics.toString());
	}

    final void loadTopicsFromCache() {

        // Reads the list stored by saveTopics and expects a JSON array of objects with "id" and
        // "name" fields. A missing value leaves the topics unchanged, and a parse error is only
        // printed.
        String content = PreferenceStore
                .getStringOrNull(context, "dynamic_topic_list");
        if (content != null) {
            try {
                JSONArray jDatas = new JSONArray(content);
                if (jDatas != null) {
                    topicList = new ArrayList<TopicListBean>(topicList);
                    for (int i = 0; i < jDatas.length(); i++) {
                        TopicListBean bean = new TopicListBean();
                        JSONObject jTopic = jDatas.optJSONObject(i);
                        // optString returns an empty string for a missing field, so a malformed
                        // entry gives a topic with a blank id and name instead of throwing.
                        bean.id = jTopic.optString("id");
                        bean.name = jTopic.optString("name");

                        // Parsed topics are appended to a copy of topicList, so addEmptyTopic
                        // can clear the adapter's list without losing them.
                        topicList.add(bean);
                    }
                    addEmptyTopic();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message 200 so uiHandler does not act on this activity after it is
        // destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * These fields are declared last but initialized when the activity is constructed, before
     * onCreate, so the watchers and topicListener already exist when onCreate attaches them.
     */
    Handler uiHandler = new DynamicPublishUiHandler(this);
    private TextWatcher contentWatcher = new ContentTextWatcher(this);
    private TextWatcher priceWatcher = new PriceTextWatcher(this);
    private TextWatcher stockWatcher = new StockTextWatcher(this);
    private TopicSelectionListener topicListener = new DynamicTopicSelector(this);

}
