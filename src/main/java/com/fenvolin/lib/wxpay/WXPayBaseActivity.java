/*
 * Receives the payment result that the WeChat SDK delivers back into the app and rebroadcasts it
 * inside the process. Both onCreate and onNewIntent pass the incoming intent to the SDK, which
 * calls onResp on this activity. onResp publishes the error code on a local broadcast and then
 * closes the activity.
 */
package com.fenvolin.lib.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果通知接收类
 */
public class WXPayBaseActivity extends Activity implements IWXAPIEventHandler {
	
	/**
	 * Created in onCreate, so onNewIntent relies on onCreate having run first.
	 */
	private IWXAPI wxApi;
	
	private static final Logger2 logger = LoggerFactory2.getLogger("weixinpay");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the app id that WXPayHelper.pay stored, so pay must have run earlier in this
		// process or the id is null.
		wxApi = WXAPIFactory.createWXAPI(this, WXPayHelper.appId);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() consistent with the intent just handed to the SDK.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		logger.debug("onPayFinish, errCode = " + resp.errCode);
		// 5: 支付请求的响应类型
		if(resp.getType() == 5) {
			Intent intent = new Intent();
			intent.setAction("com.fenvolin.lib.wxpay.result");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.putExtra("wxpay_code", resp.errCode);
			// The local broadcast reaches only receivers registered in this process, keyed by the
			// action string and the "wxpay_code" extra.
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
		}
		// Runs for every response type, so the activity never stays open after a callback.
		finish();
	}
	
}
