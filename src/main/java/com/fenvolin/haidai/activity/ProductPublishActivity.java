/*
 * Lets a seller build a product from a description of at most 30 characters, a sale price, an
 * original price, a stock count and picked images, then add it to a live session through the live
 * service. Text watchers copy each field into a String as the user types, and validateInput checks
 * those copies. imagePaths holds the picked images, and imageInfos holds a ProductImageInfo at the
 * matching index whose url marks that image as uploaded. uploadImages starts uploads for entries
 * without a url. publishProduct validates, shows the loading dialog and, with more than two image
 * paths, calls doPublish, which either offers a retry for failed images or sends a ReqLiveAddItem.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.ReqLiveAddItem;

import java.util.ArrayList;

import org.json.JSONArray;

public class ProductPublishActivity extends BaseActivity {
	static final Logger2 log = LoggerFactory2.getLogger("ProductPublishActivity");

	private InnerNoScrollGridView imageGridView;
	private ImageGridAdapter2 imageAdapter;
	private EditText descriptionEdit;
	private EditText priceEdit;
	private EditText originalPriceEdit;
	private EditText stockEdit;

	private View actionBarView;
	private TextView publishButton;

	/**
	 * Paths shown in the grid, in display order. Entries starting with http are treated as already
	 * uploaded by uploadImages.
	 */
	ArrayList<String> imagePaths = new ArrayList<>();
	/**
	 * Upload state per image, matched to imagePaths by index. An entry with a non-empty url counts
	 * as uploaded in doPublish.
	 */
	ArrayList<ProductImageInfo> imageInfos = new ArrayList<>();

	String itemDescription;
	LoadingDialog loadingDialog = null;
	Context context;
	/**
	 * Copies of the edit texts, kept current by the watchers below. validateInput and doPublish
	 * read these strings, not the views.
	 */
	String salePrice = "", originalPrice = "",stock = "";
	/**
	 * Live session id from the "live_id" extra. doPublish sends "0" when it is null or empty.
	 */
	private String liveId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_add_goods);
		// init actionbar
		actionBarView = ((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_action_bar, null);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView title = (TextView) actionBarView.findViewById(R.id.center_menu);
		title.setText("发布商品");
		publishButton = (TextView) actionBarView.findViewById(R.id.right_menu);
		publishButton.setOnClickListener(new PublishClickListener(this));

		this.context = this;
		imageGridView = (InnerNoScrollGridView) findViewById(R.id.imageGridView);
		descriptionEdit = (EditText) findViewById(R.id.descriptionEdit);
		descriptionEdit.addTextChangedListener(descriptionWatcher);
		priceEdit = (EditText) findViewById(R.id.priceEdit);
		priceEdit.addTextChangedListener(salePriceWatcher);
		originalPriceEdit = (EditText) findViewById(R.id.originalPriceEdit);
		originalPriceEdit.addTextChangedListener(originalPriceWatcher);
		stockEdit = (EditText) findViewById(R.id.stockEdit);
		stockEdit.addTextChangedListener(stockWatcher);
		imageAdapter = new ImageGridAdapter2(this, this, new ArrayList<String>());
		imageGridView.setAdapter(imageAdapter);
		// The grid shows imagePaths, which stays empty until images come back in onActivityResult.
		imageAdapter.setImages(imagePaths);
		if(!TextUtils.isEmpty(itemDescription)){
			descriptionEdit.setText(itemDescription);
			descriptionEdit.setSelection(itemDescription.length());
		}

		liveId = getIntent().getStringExtra("live_id");

	}

	@Override
	public void onResume() {
		super.onResume();
		// Four fifths of the screen width plus 35dp. A 1080 px wide screen gives 864 px plus 35dp
		// in pixels. The value is passed as the layout width, while the height wraps the content.
		int imageGridViewHeight = UiUtils.getScreenWidth(context)*4/5 + UiUtils.dpToPx(context, 35.0f);
		imageGridView.setLayoutParams(new LinearLayout.LayoutParams(imageGridViewHeight, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private TextWatcher descriptionWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			itemDescription = s.toString();
			// Text over 30 characters is cut to its first 30, with the caret kept inside: 32
			// characters with the caret at 32 become 30 with the caret at 30. setText calls this
			// watcher again with exactly 30 characters, which passes the check, so the loop ends
			// there.
			if(itemDescription.length() > 30){
				UiUtils.showCenterToast(context, "描述不超过30字");
				int selectionEnd = descriptionEdit.getSelectionEnd();
				String newText =	s.toString().substring(0,30);
				descriptionEdit.setText(newText);
				descriptionEdit.setSelection(selectionEnd>=30?30:selectionEnd);
			}
		}
	};


	final void previewImages(View view, ArrayList<String> pictureUrlList, int position) {
		Intent iii = new Intent();
		iii.setClass(this, ImagePreviewActivity.class);
		iii.putExtra("from", 101);
		iii.putStringArrayListExtra("imgs", pictureUrlList);
		iii.putExtra("index", position);

		// 1001: request code of the image preview
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			// The scale-up from the tapped view's bounds uses ActivityOptions, which exists only
			// above API 15. Older devices start the preview without the animation.
			startActivityForResult(iii, 1001, ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
		} else {
			this.startActivityForResult(iii, 1001);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		log.debug("onActivityResult, requestCode:"+requestCode+", resultCode:"+resultCode);

		// 1000: images picked, 1001: returned from the image preview
		if (1000==requestCode) {
			if (Activity.RESULT_OK==resultCode) {
				ArrayList<String> pickedImages = data.getStringArrayListExtra("imgs");
				if (pickedImages!=null) {
					// New picks are appended after the existing ones, and uploadImages then runs
					// over the whole list. Entries that already have a matching url are skipped
					// there.
					imagePaths.addAll(pickedImages);
					imageAdapter.setImages(imagePaths);
					uploadImages(imagePaths,false);
				}
			}
		}else if (1001==requestCode) {
			if (Activity.RESULT_OK==resultCode) {
				ArrayList<String> previewedImageUrls = data.getStringArrayListExtra("imgs");
				ArrayList<Integer> delImgs = data.getIntegerArrayListExtra("delImgs");
				if (previewedImageUrls!=null) {
					// The preview returns the full remaining list, so imagePaths is replaced
					// rather than merged.
					imagePaths.clear();
					imagePaths.addAll(previewedImageUrls);
					if(delImgs != null && !delImgs.isEmpty()){
						for(Integer imgs : delImgs){
							// intValue() selects remove(int), by index, rather than
							// remove(Object). Indexes past the end are ignored. Each removal
							// shifts later entries down, so later indexes apply to the list as
							// already shortened.
							if(imageInfos.size() > imgs){
								imageInfos.remove(imgs.intValue());
							}
						}
					}
					imageAdapter.setImages(imagePaths);
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void uploadImages(ArrayList<String> pictureUrlList,boolean isPublish) {

		if(pictureUrlList != null){
			log.debug("uploadImage");
			for (int i = 0,len = pictureUrlList.size(); i < len; i++) {
				if(i + 1 == len){
				}
				String picturePath = pictureUrlList.get(i);
				ProductImageInfo pictureInfo = null;

				// An existing entry at this index is reused. When its path still matches and it
				// has a url, that image is done and is skipped.
				if(imageInfos != null&& !imageInfos.isEmpty() && imageInfos.size() > i){
					pictureInfo = imageInfos.get(i);
					if(pictureInfo.path.equals(picturePath)){
						if(!TextUtils.isEmpty(pictureInfo.url)){
							continue;
						}
					}
				}else{
					// With no entry at this index yet, an http path is stored as already uploaded:
					// url and thumbUrl are set to the path and the entry is appended to
					// imageInfos. A local path gets a fresh info object that is not added to
					// imageInfos here.
					pictureInfo = new ProductImageInfo(this);
					pictureInfo.path = picturePath;
					if (picturePath.startsWith("http")) {
						pictureInfo.url = pictureInfo.path;
						pictureInfo.thumbUrl = pictureInfo.path;
						imageInfos.add(pictureInfo);
						continue;
					}
				}
				log.debug("pictureInfo.path:" + pictureInfo.path);
				// Only local paths with no url are uploaded. ImageUploadCallback receives the same
				// info object that was checked here.
				if (!TextUtils.isEmpty(pictureInfo.path) && TextUtils.isEmpty(pictureInfo.url)&&!pictureInfo.path.startsWith("http")) {
					ImageUploader.uploadImage(picturePath, new ImageUploadCallback(this,pictureInfo));
				}
			}
		}
	}

	@Override
	public boolean isSwipeBackEnabled() {
		return false;
	}

	final void publishProduct() {
		log.debug("publishProduct, click");

		if (validateInput()) {
			// The dialog is created lazily and reused. onSuccess and onFailure set it back to
			// null.
			if (loadingDialog==null)
				loadingDialog = new LoadingDialog(context);
			loadingDialog.showWithMessage("正在上传数据...");
			// More than two paths go straight to doPublish, which reports any image still lacking
			// a url. With two or fewer, uploads start instead.
			if(imagePaths.size() > 2){
				doPublish();
			}else{
				uploadImages(imagePaths,true);
			}
		}
	}

	private void doPublish() {
			log.debug("publishProduct, doPublish");
			int failed = 0;
			FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
			JSONArray pictureArray = new JSONArray();
			// An index of imagePaths with no entry in imageInfos yet counts as failed.
			for (int i = 0; i < imagePaths.size(); i++) {
				ProductImageInfo pictureInfo = i < imageInfos.size() ? imageInfos.get(i) : null;
				if (pictureInfo!=null&&!TextUtils.isEmpty(pictureInfo.url)) {
					pictureArray.put(pictureInfo.url);
				} else {
					failed++;
				}
			}
			// Any failure stops the publish. If every image failed, the dialog offers a re-upload;
			// if only some failed, it shows the count, so 2 of 5 gives a message starting with 2.
			// Both dialogs close the loading dialog first, and their button reruns uploadImages
			// and shows it again.
			if (failed > 0) {
				if(failed >= imagePaths.size()){
					if(loadingDialog != null && loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
					BaseAlertDialog.newInstance().setTitle("提示")
							.setMessage("图片上传失败")
							.setNegativeText("取消").setPositiveText("重新上传")
							.setOnButtonClickListener(new ItemClickCallback() {
								@Override
								public void onClick(int which) {
									uploadImages(imagePaths,true);
									if (loadingDialog == null)
										loadingDialog = new LoadingDialog(context);
									loadingDialog.showWithMessage("正在上传数据...");
								}
							}).show(this);
				}else{
					if(loadingDialog != null && loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
					BaseAlertDialog.newInstance().setTitle("提示")
							.setMessage(failed+"张图片上传失败")
							.setNegativeText("取消").setPositiveText("继续上传")
							.setOnButtonClickListener(new ItemClickCallback() {
								@Override
								public void onClick(int which) {
									uploadImages(imagePaths,true);
									if (loadingDialog == null)
										loadingDialog = new LoadingDialog(context);
									loadingDialog.showWithMessage("正在上传数据...");
								}
							}).show(this);
				}


				return;
			}
			ArrayList<String> imgs = new ArrayList<>();
			// Reaching here means failed is 0, so every index has an entry with a url and get(i)
			// stays inside imageInfos. This loop collects the same urls as pictureArray.
			for (int i = 0; i < imagePaths.size(); i++) {
				ProductImageInfo pictureInfo = imageInfos.get(i);
				if (pictureInfo!=null&&!TextUtils.isEmpty(pictureInfo.url)) {
					imgs.add(pictureInfo.url);
				} else {
					failed++;
				}
			}
			ReqLiveAddItem reqAddItem = new ReqLiveAddItem();
			reqAddItem.setSellerId(userInfo.shopId);
			reqAddItem.setItemName(itemDescription);
			reqAddItem.setImg(imgs);
			reqAddItem.setLineId(TextUtils.isEmpty(liveId)?"0":liveId);
			reqAddItem.setPrice(salePrice);
			reqAddItem.setPriceReference(originalPrice);
			reqAddItem.setStock(stock);
			GlobalBuy.getLiveService().addLiveItem(reqAddItem,new AddItemCallback(this,this));

	}

	/**
	 * Shows only the first failing check as a toast. Prices must lie in 0.01 to 1e11, and the
	 * original price must be strictly above the sale price, so 9.9 and 9.9 is rejected. Stock must
	 * lie in 1 to 999999999. Non-numeric price text fails the range check, and non-numeric stock
	 * text makes Long.parseLong throw NumberFormatException.
	 */
	private boolean validateInput() {
		boolean isValid = false;
		if(TextUtils.isEmpty(itemDescription)){
			UiUtils.showCenterToast(context, "商品描述不能为空");
		}else{
			// Counts imageInfos, not imagePaths, so an image counts only once it has an info
			// entry. Zero, one and two entries all give the same toast.
			if(imageInfos == null || imageInfos.size() < 1){
				UiUtils.showCenterToast(context, "图片必须选择3-9张");
			}else if(imageInfos.size() < 3){
				UiUtils.showCenterToast(context, "图片必须选择3-9张");
			}else{
				if(TextUtils.isEmpty(salePrice)){
					UiUtils.showCenterToast(context, "折扣价不能为空");
				}else if(TextUtils.isEmpty(originalPrice)){
					UiUtils.showCenterToast(context, "原价不能为空");
				}else if(TextUtils.isEmpty(stock)){
					UiUtils.showCenterToast(context, "库存不能为空");
				}else if(!TextUtils.isEmpty(salePrice)&&(parsePrice(salePrice)>100000000000f||parsePrice(salePrice)<0.01f)){
					UiUtils.showCenterToast(context, "价格取值范围为0.01-99999999999.99");
				}else if(!TextUtils.isEmpty(originalPrice)&&(parsePrice(originalPrice)>100000000000f||parsePrice(originalPrice)<0.01f)){
					UiUtils.showCenterToast(context, "价格取值范围为0.01-99999999999.99");
				}else if(Float.valueOf(originalPrice)<=Float.valueOf(salePrice)){
					UiUtils.showCenterToast(context, "原价必须大于折扣价");
				}else if(!TextUtils.isEmpty(stock)&&(Long.parseLong(stock)>999999999||Long.parseLong(stock)<1)){
					UiUtils.showCenterToast(context, "库存取值范围为1-999999999");
				}else{
					isValid = true;
				}
			}
		}


		return isValid;
	}

	private static float parsePrice(String text) {
		try {
			return Float.parseFloat(text);
		} catch (NumberFormatException e) {
			return -1f;
		}
	}



	private TextWatcher originalPriceWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			originalPrice = s.toString();
		}
	};

	private TextWatcher stockWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			stock = s.toString();

		}
	};


	private TextWatcher salePriceWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			salePrice = s.toString();

		}
	};



	@Override
	public void onBack(View view) {
		// Confirms before finishing the screen. The button listener calls finish() without looking
		// at which.
		BaseAlertDialog.newInstance().setTitle("提示")
				.setMessage("确定放弃发布此商品?")
				.setNegativeText("取消").setPositiveText("退出")
				.setOnButtonClickListener(new ItemClickCallback() {
					@Override
					public void onClick(int which) {
						ProductPublishActivity.this.finish();
					}
				}).show(this);
	}

	@Override
	public void onBackPressed() {
		// The system back key gets the same confirmation instead of finishing directly.
		onBack(null);
	}

	@Override
	protected void onSuccess(int tag, Object result) {
		// The dialog is dismissed and nulled for every tag, so publishProduct builds a fresh one
		// next time.
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		// 200: tag of the add item request
		switch (tag){
			case 200: {
				finish();
				break;
			}
		}

	}

	@Override
	protected void onFailure(int tag, NetError error) {
		super.onFailure(tag, error);
		// The dialog is also cleared on failure, so the form can be submitted again with a new
		// loading dialog.
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		log.debug("ResponseError error:" + error);
		switch (tag) {
			case 200: {
				String erString = "商品发布失败，请稍后再试!";
				// 11: no network connection
				if(error.getErrorCode() == 11){
					erString = "无法连接到网络，请检查后再试";
					UiUtils.showCenterToast(context, erString);
				}else{
					UiUtils.showCenterToast(this, erString);
				}
				break;
			}

		}

	}
}
