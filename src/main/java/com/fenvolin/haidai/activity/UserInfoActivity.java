/*
 * Shows and edits the signed-in user's profile: avatar, nickname, signature, delivery address and
 * logout. Edits run as child activities whose results come back through onActivityResult by
 * request code. Code 200 picks an image, which is cropped and returns as 202 to start an upload;
 * 201 and 203 carry a new nickname and signature. Network outcomes arrive in onSuccess and
 * onFailure, where 100 is logout and 101 is the avatar update, and both first dismiss the shared
 * progressDialog. Logout button visibility is recomputed on creation, after logout and on each
 * received broadcast.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.request.LogoutRequest;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.FileUtils;
import com.fenvolin.haidai.utils.ThreadPoolUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.webview.WebViewActivity;
import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.user.ReqUserUpdateBasic;
import com.qualator.wdimage.imagelib.view.WdImageView;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

public class UserInfoActivity extends BaseActivity {

	WdImageView headImage;
	private TextView nicknameView;
	private TextView signView;
	private TextView accountView;
	private TextView logoutButton;
	/**
	 * Shared by avatar upload and logout; it is reset to null after every success or failure so
	 * the next operation creates a fresh dialog.
	 */
	LoadingDialog progressDialog = null;

	private String sign;
	Context context;

	/**
	 * Starts empty and takes the stored avatar URL when one exists. It is what the preview shows,
	 * and what onSuccess writes back into the saved user info for code 101.
	 */
	String headUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.dg_activity_myinfo);
		headImage = (WdImageView) findViewById(R.id.head_image);

		nicknameView = (TextView) findViewById(R.id.nickname);
		signView = (TextView) findViewById(R.id.sign);
		accountView = (TextView) findViewById(R.id.account);
		logoutButton = (TextView) findViewById(R.id.logout_btn);
		
		FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
		if (!TextUtils.isEmpty(userInfo.headUrl)){
			headUrl = userInfo.headUrl;
			headImage.load(userInfo.headUrl);
			logger.debug("headUrl:" + userInfo.headUrl);
		}

		// Falls back to the phone number when no display name is stored.
		nicknameView.setText(TextUtils.isEmpty(userInfo.name) ? userInfo.phone
				: userInfo.name);

		sign = AuthorityUtils.getSignature();
		if (!TextUtils.isEmpty(sign)) {
			signView.setText(sign);
		}

		// The listener gets the user info read at creation time, not a later copy.
		accountView.setOnClickListener(new UserInfoBankCardClickListener(this,
				userInfo));
		refreshLogoutVisibility();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// This case checks only that data came back, not resultCode, so any returned intent
		// updates the shown nickname.
		case 201:
			if (data != null) {
				String nickname = data.getStringExtra("nickname");
				nicknameView.setText(nickname);
				logger.info("update nickname successfully, nickname=" + nickname);
			}
			break;
		// The cropped image is read from the temp file, not the intent, because cropImage sets
		// return-data to false and directs output to that file. The upload starts only if the file
		// exists, and runs on the thread pool rather than the main thread.
		case 202:
			if (resultCode == Activity.RESULT_OK && data != null) {
				String rootPath = FileUtils.getExternalStoragePath();
				if (!TextUtils.isEmpty(rootPath)) {
					File file = new File(rootPath, TEMP_IMAGE_PATH);
					if (file.exists()) {
						ThreadPoolUtils.execute(new AvatarUploadRunnable(this,file));
					}
				}
			}
			break;
		case 203:
			if (resultCode == Activity.RESULT_OK && data != null) {
				String sign = data.getStringExtra("sign");
				signView.setText(sign);
				logger.info("update sign successfully, sign=" + sign);
			}
			break;
		// A picked gallery image is cropped to 640 x 640 before upload; the crop comes back as
		// 202.
		case 200:
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					cropImage(uri, 640);
				}
			}
			break;
		}
	}

	/**
	 * The preview gets a one-item list holding headUrl at index 0, plus a "from" value of 102.
	 */
	public void previewImages(View v) {
		ArrayList<String> tempList = new ArrayList<String>();
		tempList.add(headUrl);

		Intent intent = new Intent();
		intent.setClass(this, ImagePreviewActivity.class);
		intent.putExtra("from", 102);
		intent.putStringArrayListExtra("imgs", tempList);

		intent.putExtra("index", 0);
		// ActivityOptions transitions need API 16, the first level above ICE_CREAM_SANDWICH_MR1.
		// Older devices open the preview without the scale-up animation from the tapped view.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			ActivityOptions options = ActivityOptions
					.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
			startActivity(intent, options.toBundle());
		} else {
			startActivity(intent);
		}
	}

	/**
	 * Launches the system crop action for a square image of outputSize pixels per side. It needs a
	 * non-empty external storage root, otherwise it toasts and returns without starting anything.
	 */
	private void cropImage(Uri uri, int outputSize) {
		String rootPath = FileUtils.getExternalStoragePath();
		if (TextUtils.isEmpty(rootPath)) {
			UiUtils.showCenterToast(this, "请检查sd卡是否可用");
			return;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// 裁剪框比例，宽高相等则是一比一
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 输出图片大小
		intent.putExtra("outputX", outputSize);
		intent.putExtra("outputY", outputSize);
		intent.putExtra("return-data", false);
		// The same TEMP_IMAGE_PATH the 202 handler reads, so writer and reader agree on the file.
		File file = new File(rootPath, TEMP_IMAGE_PATH);
		// 保证输出文件夹存在
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// 保存到指定 Uri 中
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

		startActivityForResult(intent, 202);
	}

	/**
	 * Sends the new avatar URL as the only field of a basic-info update, with AvatarUpdateCallback
	 * receiving the result. An existing progress dialog is reused rather than recreated.
	 */
	void uploadHeadImage(String url) {
		ReqUserUpdateBasic reqUserUpdateBasic = new ReqUserUpdateBasic();
		reqUserUpdateBasic.setUserID(AuthorityUtils.getUserId());

		ReqUserUpdateBasic.UserBasicData userBasicData = new ReqUserUpdateBasic.UserBasicData();
		userBasicData.setHeadUrl(url);
		reqUserUpdateBasic.setData(userBasicData);
		GlobalBuy.getUserService().updateBasicInfo(reqUserUpdateBasic,
				new AvatarUpdateCallback(this,this));
		if(progressDialog == null){
			progressDialog = new LoadingDialog(this);
		}
		progressDialog.showWithMessage("正在上传头像，请稍后...");
	}

	/**
	 * Opens the gallery picker; the chosen image returns as request 200.
	 */
	public void updatePic(View v) {
		Intent intent1 = new Intent("android.intent.action.PICK",
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent1, 200);

	}

	/**
	 * The editor starts from the nickname currently on screen, and its result returns as 201.
	 */
	public void updateNickName(View v) {
		Intent intent = new Intent(UserInfoActivity.this,
				EditNicknameActivity.class);
		intent.putExtra("nickname", nicknameView.getText());
		startActivityForResult(intent, 201);
		
		// Records a CHANGE_NAME tracking event in module "shop" with the current time and user id,
		// handed to CacheManager.
		TrackEvent event2 = new TrackEvent();
		event2.setCategory("");
		event2.setModule("shop");
		event2.setEventName("CHANGE_NAME");
		event2.setExtra("");
		event2.setLabel("");
     	event2.setTimestamp(System.currentTimeMillis());    
    	event2.setUserId(AuthorityUtils.getUserId());
		CacheManager.initWithConfig(getApplicationContext(), event2);
	}

	/**
	 * Same pattern as the nickname editor, starting from the shown signature; the result returns
	 * as 203.
	 */
	public void updateSign(View v) {
		Intent intent = new Intent(UserInfoActivity.this,EditSignatureActivity.class);
		intent.putExtra("sign", signView.getText());
		startActivityForResult(intent, 203);
	}

	public void onDeliveryAddress(View v) {
		// A logged-out user goes to login with the address URL, page title and message_from 201 as
		// extras. A logged-in user opens the address page directly in the web view and logs an
		// analytics event.
		if(!AuthorityUtils.isLoggedIn()){
			String url = getAddressUrl();
			String title = getResources().getString(
					R.string.dg_myaddrerss_title);
			Intent intent = new Intent(this,
					MainAccountLoginActivity.class);
			intent.putExtra("message_from", 201);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			startActivity(intent);
		}else{
			Intent intent3 = new Intent(this, WebViewActivity.class);
			intent3.putExtra("url", getAddressUrl());
			startActivity(intent3);
			AnalyticsHelper
					.logEvent(getString(R.string.dg_klog_edit_deliveryaddress));
		}
	}
	
	/**
	 * Uses the configured personal/address_url and falls back to a built-in URL when that value is
	 * empty or absent.
	 */
	private String getAddressUrl() {
		String addressUrl = AppConfigCenter.getConfigField("personal",
				"address_url");
		if (TextUtils.isEmpty(addressUrl))
			return "http://test.m.shop.example/pb/jump/p_v3.do?url=http%3A%2F%2Fwd70.test.shop.example%2Fuser%2Fuserinfo%2FaddressList.html%3Fappid%3Dcom.example.app";
		return addressUrl;
	}

	public void onLogout(View v) {
		onLogout();
	}

	/**
	 * Asks for confirmation first. The dialog's click handler builds a JSON "param" with user id,
	 * uss, package name, logout endpoint and device MAC, and sends it with a LogoutRequest. Its
	 * outcome arrives as request 100, the id of the handler message it carries.
	 */
	private void onLogout() {

		BaseAlertDialog.newInstance().setTitle("提示").setMessage("是否退出帐号，退出后将注销所有数据?")
				.setNegativeText("取消").setPositiveText("退出").setOnButtonClickListener(new ItemClickCallback() {

					@Override
					public void onClick(int which) {
						Message msg = handler.obtainMessage(100);
						LogoutRequest logoutRequest = new LogoutRequest(
								context, msg);
						JSONObject jsonObj = new JSONObject();
						try {
							jsonObj.put("userID",
									AuthorityUtils.getUserId());
							jsonObj.put("uss", AuthorityUtils.getKduss());
							jsonObj.put("appid", context.getPackageName());
							jsonObj.put("url",
									"http://linker.internal.example/globalbuy/user/logout");
							jsonObj.put("machineID",
									UiUtils.getMacAddress(context));
						} catch (Exception e) {
							e.printStackTrace();
						}
						logoutRequest.addParam("param", jsonObj.toString());
						logoutRequest.execute();
						// The dialog is created and shown only if none exists at that moment.
						if (progressDialog == null) {
							progressDialog = new LoadingDialog(
									UserInfoActivity.this.context);
							progressDialog.showWithMessage("正在注销，请稍候");
						}
					}

				}).show(this);
	}

	@Override
	protected void onSuccess(int requestId, Object obj) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// For 100, the IM client is logged out before local login state is cleared and the screen
		// closes. For 101, a toast is shown and headUrl is stored in the saved user info when that
		// info exists.
		switch (requestId) {
		case 100:
			ImClient.getInstance().logout();
			finishLogout();
			break;
		case 101:
			UiUtils.showCenterToast(this, "头像修改成功");
			FenvolinUserInfo info = AuthorityUtils.getUserInfo(this);
			if (info != null) {
				info.headUrl=headUrl;
				AuthorityUtils.saveUserInfo(this, info);
			}
			break;
		}
	}

	@Override
	protected void onFailure(int requestId, NetError error) {
		super.onFailure(requestId, error);
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// Error code 11 gets the no-network toast and returns early; any other code gets a retry
		// toast specific to the operation.
		switch (requestId) {
		case 100:
			if (error.getCode() == 11) {
				UiUtils.showCenterToast(this.context,
						"无法连接到网络，请检查后再试");
				return;
			}
			UiUtils.showCenterToast(this.context, "退出失败，请稍候重试");
			break;
		case 101:
			if (error.getCode() == 11) {
				UiUtils.showCenterToast(this.context,
						"无法连接到网络，请检查后再试");
				return;
			}
			UiUtils.showCenterToast(this.context, "头像上传失败，请稍候重试");
			break;
		}
	}

	/**
	 * Clears the stored login, updates the button while the view still exists, then closes the
	 * screen.
	 */
	private void finishLogout() {
		AuthorityUtils.onLogout(this.context,null);
		refreshLogoutVisibility();
		finish();
	}

	/**
	 * The button is visible only when logged in and the screen was not opened with fromFlag
	 * "MyDynamicActivity"; a missing extra counts as not from there. For example, logged in with
	 * fromFlag null gives VISIBLE, while logged out gives GONE whatever the flag.
	 */
	private void refreshLogoutVisibility() {
		if (AuthorityUtils.isLoggedIn()
				&& (getIntent().getStringExtra("fromFlag") == null || !getIntent()
						.getStringExtra("fromFlag").equals(
								"MyDynamicActivity")))
			logoutButton.setVisibility(View.VISIBLE);
		else
			logoutButton.setVisibility(View.GONE);
	}

	@Override
	protected String[] getExtraActions() {
		return new String[] { "com.fenvolin.haitao.login_success",
				"com.fenvolin.haitao.logout_success" };
	}

	@Override
	protected void onDestroy() {
		// Dismissed here so the dialog does not outlive the activity's window.
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onReceiveBroadcast(Context context, Intent intent) {
		refreshLogoutVisibility();
	}

	/**
	 * Relative to the external storage root: cropImage writes here and the 202 handler uploads
	 * from here.
	 */
	private static final String TEMP_IMAGE_PATH = "daigou"
			+ File.separator + "dg_tmp.png";
}
