/*
 * Builds a WeChat payment request from server-issued fields and sends it through the SDK,
 * returning whether the SDK accepted the send.
 */
package com.fenvolin.lib.wxpay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayHelper {
	
	/**
	 * Shared with WXPayBaseActivity, which reads it when handling the result.
	 */
	static String appId;

	public static boolean pay(Context context, String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String packageValue, String sign){
		WXPayHelper.appId = appId;
		IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
		
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = partnerId;
		req.prepayId = prepayId;
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		req.packageValue = packageValue;
		req.sign = sign;
		
		// The result reports only the send; the payment outcome arrives later through
		// WXPayBaseActivity.
		return api.sendReq(req);
	}

}
