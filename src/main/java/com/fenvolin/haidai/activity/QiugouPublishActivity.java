/*
 * Lets a logged-in user publish a purchase request made of a required text description plus any
 * number of images. Picked or previewed images come back through onActivityResult, are stored in
 * imagePaths and are uploaded one by one. pictureInfos, keyed by path, records each image's remote
 * address in its description field. The publish button runs onPublishClick, which checks the
 * description and shows a loading dialog; doPublish then either offers to retry images that have
 * no address or sends a ReqAddPurchase through GlobalBuy. Both back paths go through a confirm
 * dialog before finish.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ImageUploader;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.InnerNoScrollGridView;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.purchase.ReqAddPurchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发布求购页面
 */
public class QiugouPublishActivity extends BaseActivity {

    static final Logger2 log = LoggerFactory2.getLogger("QiugouPublishActivity");
    Context context;
    private TextView publishButton; //发布按钮
    private View actionBarView;
    /**
     * Ordered image paths as shown in the grid; local paths and http addresses can both appear,
     * and imgs in the request follows this order.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();            //图片path列表
    /**
     * Upload record per path: title holds the path and description holds the address sent to the
     * server; an empty description counts as not uploaded.
     */
    HashMap<String, QiugouPublishForm> pictureInfos
            = new HashMap<String, QiugouPublishForm>();
    String desc;
    private EditText descEditText;
    private InnerNoScrollGridView imageGrid;
    private PublishImagesAdapter imageAdapter;
    LoadingDialog loadingDialog = null;
    /**
     * Lets onResume tell the first resume after onCreate from later ones.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the user is not logged in, the login page opens on top but the setup below still
        // runs; onResume handles the case where login has still not happened.
        if(!AuthorityUtils.isLoggedIn()){
            Intent intent = new Intent(this, MainAccountLoginActivity.class);
            startActivity(intent);
        }

        setContentView(R.layout.activity_qiugou_publish);

        //初始化actionBar
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        actionBarView = inflater.inflate(R.layout.actionbar_send_product_layout, null);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        //设置actionBar标题
        TextView titleText = (TextView) actionBarView.findViewById(R.id.title);
        titleText.setText("发布求购");
        publishButton = (TextView) actionBarView.findViewById(R.id.right_text);
        publishButton.setOnClickListener(new PublishClickListener2(this));

        context = this;
        imageGrid = (InnerNoScrollGridView)findViewById(R.id.id_gridview);
        descEditText = (EditText) findViewById(R.id.product_description);
        descEditText.addTextChangedListener(descWatcher);
        // The adapter starts empty and is then pointed at imagePaths, the same list that
        // onActivityResult later changes before calling setImages again.
        imageAdapter = new PublishImagesAdapter(this, this, new ArrayList<String>());
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.setImages(imagePaths);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any later resume where isLoggedIn() is still false closes this page, e.g. on coming
        // back from the login page opened in onCreate.
        if(!AuthorityUtils.isLoggedIn() && !firstResume){
            finish();
        }
        firstResume = false;

        // The grid width is four fifths of the screen width plus UiUtils.dpToPx(context, 35). With
        // integer math, a 1080 px screen gives 864 plus that offset. The width is reapplied on
        // every resume.
        imageGrid.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.getScreenWidth(context) * 4
                / 5 + UiUtils
                .dpToPx(context, 35.0f), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Opens ImagePreviewActivity on the given list at position Index and asks for result 1001, so
     * the edited list replaces imagePaths in onActivityResult.
     */
    final void previewImages(View view, ArrayList<String> imageUrls, int Index) {
        Intent intent = new Intent();
        intent.setClass(this, ImagePreviewActivity.class);
        intent.putExtra("from", 101);
        intent.putStringArrayListExtra("imgs", imageUrls);
        intent.putExtra("index", Index);
        // From API 16 on, the preview scales up from the tapped view's bounds; older releases
        // start it without animation options.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            startActivityForResult(intent, 1001,
                    ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
        }else {
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        log.debug("onActivityResult, requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Request 1000 appends the returned paths to the current ones, while 1001, the preview,
        // replaces the list. Both then run uploadImages over the whole list, which skips paths
        // that already have an address.
        if (1000==requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                ArrayList<String> imageUrls = data.getStringArrayListExtra("imgs");
                if (imageUrls != null) {
                    imagePaths.addAll(imageUrls);
                    imageAdapter.setImages(imagePaths);
                    uploadImages(imagePaths, false);
                }
            }
        }else if (1001==requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                ArrayList<String> imageUrls = data.getStringArrayListExtra("imgs");
                if (imageUrls != null) {
                    imagePaths.clear();
                    imagePaths.addAll(imageUrls);
                    imageAdapter.setImages(imagePaths);
                    uploadImages(imagePaths, false);
                }
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts an upload for each path that has no address yet. A path already in pictureInfos with
     * a non-empty description is skipped. A new path beginning with http is stored at once with
     * itself as its address and never reaches ImageUploader. Any other path goes to ImageUploader
     * with an UploadImageCallback holding the form, the path and reUpload. Example: for one http
     * path and one local file, only the local file is uploaded.
     */
    private void uploadImages(ArrayList<String> paths, boolean reUpload){
        if(paths != null) {
            log.debug("uploadImage");
            for (int i=0; i<paths.size(); i++){
                String imagePath = paths.get(i);
                if(i + 1 == paths.size()){
                }
                QiugouPublishForm pictureInfo;
                if (pictureInfos.containsKey(imagePath)){
                    pictureInfo = pictureInfos.get(imagePath);
                    log.debug("1 imagePath:" + imagePath + ", i:" + i + ", pictureInfo.bigImageUrl:" + pictureInfo.description);
                    if(!TextUtils.isEmpty(pictureInfo.description)){
                        continue;
                    }
                }else {
                    log.debug("2 imagePath:" + imagePath + ", i:" + i);
                    // A new local path's form is not put into pictureInfos here; it is handed to
                    // the upload callback below.
                    pictureInfo = new QiugouPublishForm(this);
                    pictureInfo.title = imagePath;
                    //网络图片无需上传
                    if (imagePath.startsWith("http")){
                        pictureInfo.description = pictureInfo.title;
                        pictureInfo.price = pictureInfo.title;
                        pictureInfos.put(imagePath, pictureInfo);
                        continue;
                    }
                }

                log.debug("pictureInfo.path:" + pictureInfo.title);
                // This also re-uploads a recorded form whose description is still empty.
                if(!TextUtils.isEmpty(pictureInfo.title) && TextUtils.isEmpty(pictureInfo.description)
                        && !pictureInfo.title.startsWith("http")) {
                    ImageUploader.uploadImage(imagePath, new UploadImageCallback(this, pictureInfo, imagePath, reUpload));
                }
            }
        }
    }

    private TextWatcher descWatcher = new DescTextWatcher2(this);

    /**
     * An empty description stops here with a toast; otherwise the loading dialog, created once and
     * reused, is shown before doPublish.
     */
    final void onPublishClick() {
        log.debug("publishProduct, click");
        //检查提交内容
        boolean checked = checkDescription();
        if (!checked) {
            return;
        }
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.showWithMessage("正在上传数据,请稍后～");
        doPublish();
    }

    /**
     * Collects each image's address in imagePaths order and counts the images that have none. Any
     * missing address dismisses the loading dialog and shows a retry dialog instead of publishing:
     * the general failure message if all are missing, or the count if only some are, e.g. 1 of 3
     * gives a message starting with 1. With no images the count is 0, so the request is sent with
     * an empty image list.
     */
    final void doPublish(){
        log.debug("publishProduct, doPublish");
        List<String> imgs = new ArrayList<String>();
        int imageFailCount = 0;
        for (String localPath : imagePaths) {
            QiugouPublishForm uploadedPictureInfo = pictureInfos.get(localPath);
            if (uploadedPictureInfo == null || TextUtils.isEmpty(uploadedPictureInfo.description)){
                imageFailCount++;
                continue;
            }
            imgs.add(uploadedPictureInfo.description);
        }
        if (imageFailCount > 0){
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (imageFailCount >= imagePaths.size()) {
                //所有图片上传失败
                BaseAlertDialog.newInstance().setTitle("提示").setMessage("图片上传失败").setNegativeText("取消")
                        .setPositiveText("重新上传").setOnButtonClickListener(new ItemClickCallback() {
                    @Override
                    public void onClick(int i) {
                        // The retry re-uploads with reUpload true and shows the loading dialog
                        // again; doPublish is not called from here.
                        uploadImages(imagePaths, true);
                        if (null == loadingDialog) {
                            loadingDialog = new LoadingDialog(context);
                        }
                        loadingDialog.showWithMessage("正在上传数据...");
                    }
                }).show(this);
            } else {
                BaseAlertDialog.newInstance().setTitle("提示").setMessage(imageFailCount + "张图片上传失败").setNegativeText("取消")
                        .setPositiveText("继续上传").setOnButtonClickListener(new ItemClickCallback() {
                    @Override
                    public void onClick(int i) {
                        uploadImages(imagePaths, true);
                        if (null == loadingDialog) {
                            loadingDialog = new LoadingDialog(context);
                        }
                        loadingDialog.showWithMessage("正在上传数据...");
                    }
                }).show(this);
            }
        }else {
            //提交请求
            FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
            // The request carries the description, the logged-in user's name and the collected
            // addresses; PublishQiugouCallback gets the response, and the loading dialog stays
            // showing on this path.
            ReqAddPurchase reqAddPurchase = new ReqAddPurchase();
            reqAddPurchase.setDesc(desc);
            reqAddPurchase.setUserName(userInfo.name);
            reqAddPurchase.setImgs(imgs);
            GlobalBuy.getExpectBuyService().addPurchase(reqAddPurchase, new PublishQiugouCallback(this, this));
        }
    }

    /**
     * Only emptiness is checked: null and "" fail, while whitespace-only text passes.
     */
    private boolean checkDescription() {
        //检查描述
        if (TextUtils.isEmpty(desc)) {
            UiUtils.showCenterToast(context, "描述不能为空");
            return false;
        }

        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBack(View v) {
        BaseAlertDialog.newInstance().setTitle("提示").setMessage("确认放弃发布求购?").setNegativeText("取消")
                .setPositiveText("退出").setOnButtonClickListener(new ItemClickCallback() {
            @Override
            public void onClick(int i) {
                finish();
            }
        }).show(this);
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same confirm path, passing no view.
        onBack(null);
    }

    @Override
    protected String[] getExtraActions() {
        return new String[]{"com.fenvolin.haitao.login_success"};
    }

    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if("com.fenvolin.haitao.login_success".equals(action)){

        }
    }
}
