/*
 * Sends to verifyBankCard.do and reduces the answer to the boolean "pass" inside "result".
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 短信补卡验证: whether the details match the bound card.
 */
public class VerifyBankCardRequest extends BaseRequest2<Boolean> {

	public VerifyBankCardRequest(Context context, Map<String, String> params,
			ResponseListener<Boolean> listener) {
		super(context, params, listener);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "verifyBankCard.do";
	}

	@Override
	protected Boolean parseResponse(JSONObject response) throws JSONException {
		JSONObject result = JsonUtil.getJSONObject(response, "result");
		// A missing "result" or "pass" reads as false, so an incomplete answer counts the same as
		// a failed check; the boxed value is never null.
		return JsonUtil.getBoolean(result, "pass");
	}
}
