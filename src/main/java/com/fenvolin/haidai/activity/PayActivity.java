/*
 * Bridges into the payment library. It reads a token and a channel type from its intent,
 * configures the payment API, and starts the library's payment screen with the user's phone,
 * country code, seller flag, ID and uss. When that screen returns, the result code and a redirect
 * URL are broadcast through RequestSender with action "pay_res". If payment did not succeed, a
 * configured fallback order-list URL is used instead. The activity finishes after any result.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.EnvUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.wxapi.PayModeHolder;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.RequestSender;
import com.fenvolin.payment.PaymentEnv;
import com.fenvolin.payment.activity.PaymentActivity;
import com.fenvolin.payment.api.PayApiProvider;
import com.fenvolin.payment.api.PaymentApi;
import com.fenvolin.payment.api.WDPayResult;

public class PayActivity extends BaseActivity {

	protected static final Logger LOG = LoggerFactory.getLogger("PayActivity");
	
	/**
	 * This request code is matched in onActivityResult to recognise the payment screen's reply.
	 */
	private static int REQUEST_PAY = 100;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (EnvUtils.isDaily()) {
			PaymentEnv.useDailyEnv();
		}

		String sign = "";
		String channelType = "";
		if (getIntent() != null) {
			sign = getIntent().getStringExtra("token");
			channelType = getIntent().getStringExtra("ct");
		}

		FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(this);
		PaymentApi paymentApi = PayApiProvider.getApi(this);
		paymentApi.setMerchantKey("com.fenvolin.haidai");
		paymentApi.registerWxApp("YOUR_WECHAT_APP_ID");
		PayModeHolder.getInstance().setMode(2);

		// If either extra is missing (null), the activity ends before any payment screen opens.
		// Empty strings still go through.
		if (sign == null || channelType == null) {
			finish();
			return;
		}

		Intent intent = new Intent(this, PaymentActivity.class);
		intent.putExtra("token", sign);
		intent.putExtra("ct", channelType);
		String phone = userInfo.phone;
		// 电话号码需要处理一下，去掉地区码
		if (phone.contains("-")) {
			// Only the segment after the first hyphen is kept, e.g. "86-12345" becomes "12345".
			phone = phone.split("-")[1];
		}
		intent.putExtra("phone", phone);
		intent.putExtra("countryCode", AuthorityUtils.getCountryCode(this));
		intent.putExtra("isSeller", userInfo.shopIsInDaigou);
		intent.putExtra("userId", userInfo.userID);
		intent.putExtra("uss", userInfo.kduss);
		startActivityForResult(intent, REQUEST_PAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PAY) {
			if (resultCode == RESULT_OK) {
				// The result's obj field is cast to the redirect URL string.
				WDPayResult payResult = (WDPayResult) data.getSerializableExtra("result");
				String jumpUrl = (String) payResult.obj;
				Log.e("jumpUrl", "jumpUrl:" + jumpUrl);
				// A resultCode of 10000 is treated as success. Any other code replaces the
				// library's URL with getFallbackUrl and toasts the library's message.
				if (10000 != payResult.resultCode) { // 如果支付不成功，显示原因，并返回代付款列表
					jumpUrl = getFallbackUrl();
					UiUtils.showCenterToast(this, payResult.message);
				}
				returnResult(payResult.resultCode, jumpUrl);
			} else {
				// A result other than RESULT_OK broadcasts nothing. It only shows an unknown-error
				// toast.
				UiUtils.showCenterToast(this, "未知错误");
			}
		}
		// This runs for any request code, so the activity closes after every returned result.
		finish();
	}
	
	
	private void returnResult(int resCode, String url) {

		Intent intent = new Intent();
		intent.setAction("pay_res");
		intent.putExtra("redirectUrl", url);
		intent.putExtra("resultCode", resCode);
		// Receivers get the URL under "redirectUrl" and the code under "resultCode".
		RequestSender.send(this, intent);

	}
	
	private String getFallbackUrl() {
		// Reads the "order_to_pay" field of the "personal" config group. A null or empty value
		// falls back to the built-in URL.
		String ret = AppConfigCenter.getConfigField("personal", "order_to_pay");
		if (TextUtils.isEmpty(ret)) {
			ret = "http://test.m.shop.example/pb/jump/p_v3.do?url=http%3A%2F%2Fwd12.test.shop.example%2Fp5%2Fuser%2Forder%2Flist.php%3Fappid%3Dcom.fenvolin.haidai%26type%3D1";
		}
		return ret;
	}
}
