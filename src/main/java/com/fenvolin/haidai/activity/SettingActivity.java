/*
 * Settings screen in which each public method that takes a View handles one row: clearing the
 * image cache, feedback, a support call, web pages for joining, addresses, help and the agreement,
 * the about page, two preference toggles, update checks and logout. Web page URLs come from
 * AppConfigCenter, with a fixed fallback when the configured value is empty. Logout is confirmed
 * in a dialog and sends a request whose result returns through onSuccess or onFailure; success
 * clears the session and finishes. The visibility of the daigou rows is refreshed on create, after
 * logout and on each login or logout broadcast.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvolin.feedback.FeedbackManager;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.request.LogoutRequest;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ImageUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.webview.WebViewActivity;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.wdupdate.lib.UpdateManager;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity{

	/**
	 * Set to the activity in onCreate so the anonymous dialog callbacks can reach it, since this
	 * inside them is the callback.
	 */
	Context context;
	private TextView shopEntryView;
	private TextView daigouEntryView;
	
	/**
	 * Progress dialog for logout; created only when null, then dismissed and nulled on both
	 * success and failure.
	 */
	LoadingDialog logoutDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_setting);
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		shopEntryView = (TextView) findViewById(R.id.text_open_placard);
		daigouEntryView = (TextView) findViewById(R.id.text_placard_info);
		showCacheSize();
		refreshPushSwitch();
		refreshWifiSwitch();
		
		refreshDaigouEntries();
	}
	
	
	private static int pauseValue = 5;
	@Override
	public void onPause(){
		super.onPause();
		pauseValue = 5;
	}
	
	public void onClearCache(View v){
		ClickTracker.trackClick("clearcache");
		BaseAlertDialog.newInstance()
		.setTitle("提示")
		.setMessage("是否清空所有缓存?")
		.setNegativeText("取消")
		.setPositiveText("确定")
		.setOnButtonClickListener(new ItemClickCallback() {
			@Override
			public void onClick(int selected) {
				// After clearing, the label is set to "0" directly instead of reading the cache
				// size again.
				ImageUtils.clearImageCache();
				TextView cacheView = (TextView) findViewById(R.id.text_cache_size);
				cacheView.setText("0");
			}
		})
		.show(this);
	}
	
	public void onFeedback(View v){
		FeedbackManager feedbackManager = new FeedbackManager(this);
		feedbackManager.startFeedback();
	}
	
	public void onCallPhone(View v){
		ClickTracker.trackClick("support_hotline");
		BaseAlertDialog.newInstance()
		.setTitle("提示")
		.setMessage("确定拨打电话?")
		.setNegativeText("取消")
		.setPositiveText("呼叫")
		.setOnButtonClickListener(new ItemClickCallback() {
			@Override
			public void onClick(int selected) {
				Uri uri = Uri.parse("tel:4000000000");
		        // ACTION_CALL places the call directly instead of opening the dialer, which on
		        // Android requires the CALL_PHONE permission.
		        Intent intent = new Intent(Intent.ACTION_CALL, uri);
		        startActivity(intent);
			}
		})
		.show(this);
	}
	
	public void onJoinDaigou(View v){
		String url = AppConfigCenter.getConfigField("personal","enter_notice_url");
		if (TextUtils.isEmpty(url)) {
			url = "http://shop.example/info_center/item.html?notice_id=346";
		}
		logger.debug("onJoinDaigou, url:" + url);
		Intent intent = new Intent(this,WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", "示例店全球购－海外示例店招商");
		startActivity(intent);
		AnalyticsHelper.logEvent(getString(R.string.add_daigou_event));
	}
	
	/**
	 * A logged-out user goes to the login screen with message_from 201 plus the address URL and
	 * title as extras; a logged-in user opens the address page in the web view.
	 */
	public void onDeliveryAddress(View v){
		if(!AuthorityUtils.isLoggedIn()){
			String url = getAddressUrl();
			String title = getResources().getString(R.string.adress_mgmnt);
			Intent intent = new Intent(this, MainAccountLoginActivity.class);
			intent.putExtra("message_from", 201);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			startActivity(intent);
		}else{
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("url", getAddressUrl());
			startActivity(intent);
			AnalyticsHelper.logEvent(getString(R.string.select_address_event));
		}
	}

	private String getAddressUrl(){
		String url = AppConfigCenter.getConfigField("personal", "address_url");
		if(TextUtils.isEmpty(url)){
			url = "http://test.m.shop.example/pb/jump/p_v3.do?url=http%3A%2F%2Fwd70.test.shop.example%2Fuser%2Fuserinfo%2FaddressList.html%3Fappid%3Dcom.fenvolin.haidai";
		}
		return url;
	}
	public void onFQA(View v){
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", getResources().getString(R.string.fqa));
		intent.putExtra("url", getHelpUrl());
		startActivity(intent);
	}
	
	private String getHelpUrl(){
		String url = AppConfigCenter.getConfigField("help", "url");
		if(TextUtils.isEmpty(url)){
			url = "http://pbproxy.m.mall.example/pbproxy/gb/p.do?url=http%3A%2F%2Fm.mall.example%2Fquanqiugou%2Fhelp.do";
		}
		return url;
	}
	
	public void onAgreement(View v){
		ClickTracker.trackClick("service_agreement");
		String agreementUrl = AppConfigCenter.getConfigField("login", "agreement_url");
		Log.e("dev", "agreement_url:" + agreementUrl);
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("title", "用户服务协议");
		// The configured agreement URL is used when present, otherwise a fixed default.
		intent.putExtra("url", TextUtils.isEmpty(agreementUrl) ? "http://static.mall.example/app/daigou/agreement/index.html" : agreementUrl);
		startActivity(intent);
	}
	
	public void onAbout(View v){
		ClickTracker.trackClick("aboutus");
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Shows the image cache size as the text ImageUtils reports.
	 */
	private void showCacheSize(){
		TextView cacheView = (TextView) findViewById(R.id.text_cache_size);
		String cacheInfo = ImageUtils.getCacheInfo();
		cacheView.setText(cacheInfo);
	}
	
	/**
	 * Flips the stored push flag, which defaults to true when unset, then redraws the switch from
	 * storage so the view always matches the saved value.
	 */
	public void onPushSwitch(View v){
		ClickTracker.trackClick("receivemessage");
		boolean originStatus = PreferenceStore.getBoolean2(this, "key_push_status", true);
		PreferenceStore.setBoolean(this, "key_push_status", !originStatus);
		refreshPushSwitch();
	}
	
	/**
	 * The switch view's selected state mirrors the stored flag; the WiFi switch below follows the
	 * same pattern with its own key.
	 */
	private void refreshPushSwitch(){
		boolean status = PreferenceStore.getBoolean2(this, "key_push_status", true);
		View switchView = findViewById(R.id.switch_push);
		switchView.setSelected(status);
	}
	
	public void onWifiSwitch(View v) {
		ClickTracker.trackClick("wifimode");
		boolean originStatus = PreferenceStore.getBoolean2(this, "key_save_flow_status", true);
		PreferenceStore.setBoolean(this, "key_save_flow_status", !originStatus);
				
		refreshWifiSwitch();
	}
	
	private void refreshWifiSwitch() {
		boolean status = PreferenceStore.getBoolean2(this, "key_save_flow_status", true);
		View switchView = findViewById(R.id.switch_wifi);
		switchView.setSelected(status);
	}
	
	public void onUpdate(View v){
		ClickTracker.trackClick("softupdate");
		
		UpdateManager uc = UpdateManager.getInstance();
		// Not silent, so the check gives feedback to the user; results arrive through
		// UpdateCallback.
		uc.setSilent(false);
		uc.setUpdateListener(new UpdateCallback(this,uc));
		uc.checkUpdate();
		
		AnalyticsHelper.logEvent(getString(R.string.setting_update_event));
	}
	
	public void onLogout(View v){
		onLogout();
	}
	
	private void onLogout() {
		BaseAlertDialog.newInstance()
		.setTitle("提示")
		.setMessage("是否退出帐号，退出后将注销所有数据?")
		.setNegativeText("取消")
		.setPositiveText("退出")
		.setOnButtonClickListener(new ItemClickCallback() {
			@Override
			public void onClick(int selected) {
				// 100 is the code that onSuccess handles by clearing the session.
				int cmd = 100;
				//sending request
				Message message = handler.obtainMessage(cmd);
				LogoutRequest request = new LogoutRequest(context,message);
				JSONObject jsonObject = new JSONObject();
				try {
					// The logout request sends user id, uss, package name, target URL and MAC
					// address as one JSON string under "param"; a JSON exception is printed and
					// the request is still sent.
					jsonObject.put("userID",AuthorityUtils.getUserId());
					jsonObject.put("uss", AuthorityUtils.getKduss());
					jsonObject.put("appid", context.getPackageName());
					jsonObject.put("url", "http://linker.example/globalbuy/user/logout");
					jsonObject.put("machineID", UiUtils.getMacAddress(context));
				} catch (Exception e) {
					e.printStackTrace();
				}
				request.addParam("param",jsonObject.toString());
				request.execute();
				if(logoutDialog == null){
					logoutDialog = new LoadingDialog(context);
					logoutDialog.showWithMessage("正在注销，请稍候");
				}
			}
		})
		.show(this);
	}
	
	@Override
	protected void onSuccess(int cmd,Object response){
		switch(cmd){
			case 100:
				clearSession();
				break;
		}
	}
	
	@Override
	protected void onFailure(int type,NetError error){
		super.onFailure(type, error);
		if(logoutDialog != null){
			logoutDialog.dismiss();
			logoutDialog = null;
		}
		if(error.getErrorCode() == 11){
			UiUtils.showCenterToast(context,"无法连接到网络，请检查后再试");
		}else{			
			UiUtils. showCenterToast(context,"退出失败，请稍候重试");
		}
	}
	
	/**
	 * Logs out locally through AuthorityUtils, closes the dialog, recomputes the entry rows from
	 * the now logged-out user info, then closes the screen.
	 */
	private void clearSession() {
		AuthorityUtils.onLogout(context,null);
		if (logoutDialog != null) {
			logoutDialog.dismiss();
			logoutDialog = null;
		}
		
		refreshDaigouEntries();
		finish();
	}
	
	/**
	 * The shop entry row is hidden in both branches; the daigou info row is shown only when user
	 * info exists and shopIsInDaigou is true.
	 */
	private void refreshDaigouEntries(){
		FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
		if(userInfo == null || !userInfo.shopIsInDaigou){
			shopEntryView.setVisibility(View.GONE);
			daigouEntryView.setVisibility(View.GONE);
		}else{
			shopEntryView.setVisibility(View.GONE);
			daigouEntryView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected String[] getExtraActions() {
		// Lists two extra broadcast actions, login success and logout success; onReceiveBroadcast
		// below refreshes the entry rows whatever the intent.
		return new String[]{"com.fenvolin.haitao.login_success", "com.fenvolin.haitao.logout_success"};
	}

	@Override
	protected void onReceiveBroadcast(Context context, Intent intent) {
		refreshDaigouEntries();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		GlobalBuy.e("onStop");
	}
}
