/*
 * Reads the answer of initPayment.do into an InitPayInfo: the order's amount block and the wallet
 * flags, all taken from the answer's "result" object. Every read goes through JsonUtil, so a
 * missing "result" or key leaves a null string, false or zero in place of an exception.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.util.JsonUtil;
import com.fenvolin.payment.model.InitPayInfo;
import com.fenvolin.payment.model.PaymentInfo;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 初始化支付: the order to pay and the wallet state.
 */
public class InitPaymentRequest extends BaseRequest2<InitPayInfo> {

	public InitPaymentRequest(Context context, Map<String, String> params,
			ResponseListener<InitPayInfo> listener) {
		super(context, params, listener);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "initPayment.do";
	}

	@Override
	protected InitPayInfo parseResponse(JSONObject response) throws JSONException {
		JSONObject result = JsonUtil.getJSONObject(response, "result");
		InitPayInfo info = new InitPayInfo();
		JSONObject amount = JsonUtil.getJSONObject(result, "amount");
		// info.amount stays null when the answer has no "amount" object, so callers must check it
		// before reading the token or the totals.
		if (amount != null) {
			info.amount = new PaymentInfo();
			info.amount.token = JsonUtil.getString(amount, "token");
			info.amount.title = JsonUtil.getString(amount, "title");
			info.amount.totalAmount = JsonUtil.getString(amount, "totalAmount");
			info.amount.originalAmount = JsonUtil.getString(amount, "originalAmount");
		}
		info.hasPayPassword = JsonUtil.getBoolean(result, "hasPayPassword");
		info.useH5Pay = JsonUtil.getBoolean(result, "useH5Pay");
		info.h5PayUrl = JsonUtil.getString(result, "h5PayUrl");
		info.productError = JsonUtil.getString(result, "productError");
		info.primaryMode = JsonUtil.getBoolean(result, "primaryMode");
		info.isBindFlow = JsonUtil.getBoolean(result, "isBindFlow");
		// A missing key reads as 0, JsonUtil's default, so an absent passwordSetting can't be told
		// apart from one sent as 0.
		info.passwordSetting = JsonUtil.getInt(result, "passwordSetting");
		return info;
	}
}
