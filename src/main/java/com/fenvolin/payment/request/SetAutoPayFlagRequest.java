/*
 * Sends to setAutoPayFlag.do and hands the listener only the "uid" string from the answer's
 * "result" object.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 记录自动支付标识; the host answers with the wallet's uid.
 */
public class SetAutoPayFlagRequest extends BaseRequest2<String> {

	public SetAutoPayFlagRequest(Context context, Map<String, String> params,
			ResponseListener<String> listener) {
		super(context, params, listener);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "setAutoPayFlag.do";
	}

	@Override
	protected String parseResponse(JSONObject response) throws JSONException {
		JSONObject result = JsonUtil.getJSONObject(response, "result");
		// Gives null when "result" or "uid" is missing or JSON null, so the listener gets null,
		// not an error.
		return JsonUtil.getString(result, "uid");
	}
}
