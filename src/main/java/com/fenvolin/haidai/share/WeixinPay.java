/*
 * Starts a WeChat payment from JSON supplied by a WebView page, then reports the result back to
 * that page. payWithWeixin reads the channel fields and saves a callback URL. The owner calls
 * registerReceiver so that WxPayResultReceiver can call notifyPaySuccess or notifyPayFailure, and
 * unregisterReceiver to detach it. Success loads the saved URL into the WebView.
 */
package com.fenvolin.haidai.share;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.wxapi.PayModeHolder;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.wxpay.WXPayHelper;

import org.json.JSONObject;

public class WeixinPay {
	private Context context;
	private WebView webView;

	private static Logger2 logger = LoggerFactory2.getLogger("weixinpay");

	private String callbackUrl;
	private WxPayResultReceiver receiver = new WxPayResultReceiver(this);
	private boolean registered = false;

	public WeixinPay(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}

	public boolean payWithWeixin(String payMode, String jsonData) {
		boolean isSuccess = false;
		if (!TextUtils.isEmpty(payMode) && !TextUtils.isEmpty(jsonData)) {
			// Set before parsing, so the mode stays 1 even if the JSON is bad and the payment
			// never starts.
			PayModeHolder.getInstance().setMode(1);// weixin pay: 1

			try {
				JSONObject outerObject = new JSONObject(jsonData);
				JSONObject channelObject = outerObject.getJSONObject("channel");
				String appId = channelObject.getString("appid");
				String partnerId = channelObject.getString("partnerid");
				String prepayId = channelObject.getString("prepayid");
				String noncestr = channelObject.getString("noncestr");
				String timeStamp = channelObject.getString("timestamp");
				String packageValue = channelObject.getString("package");
				String sign = channelObject.getString("sign");
				// payMode is used as the base URL, e.g. base plus "notifyToken=abc"; a missing key
				// throws, so the result stays false.
				this.callbackUrl = AppUtils.appendParam(payMode, "notifyToken="
						+ outerObject.getString("notify_token"));
				// The return value is whatever WXPayHelper.pay reports; empty inputs or any parse
				// error give false.
				isSuccess = WXPayHelper.pay(this.context, appId, partnerId,
						prepayId, noncestr, timeStamp, packageValue, sign);
			} catch (Exception e) {
				logger.error("start weixinpay exception", e);
			}
		}
		return isSuccess;
	}

	public void registerReceiver() {
		if (this.receiver != null) {
			IntentFilter filter = new IntentFilter();
			// Both actions are registered, but WxPayResultReceiver only handles the H5 one.
			filter.addAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_H5");
			filter.addAction("com.fenvolin.payment.ACTION_WX_PAY_RESULT_TO_SDK");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			AppUtils.getLocalBroadcastManager().registerReceiver(this.receiver, filter);
		}
	}

	public void unregisterReceiver() {
		if (this.receiver != null) {
			AppUtils.getLocalBroadcastManager().unregisterReceiver(this.receiver);
		}
	}

	final void notifyPaySuccess() {
		try {
			if (webView != null) {
				// Uses the callbackUrl stored by the latest payWithWeixin call.
				webView.loadUrl(callbackUrl);
			}
		} catch (Exception e) {
			logger.error("load callback url exception", e);
		}
	}

	final void notifyPayFailure() {
		UiUtils.showCenterToast(this.context, "微信支付失败");
	}
}
