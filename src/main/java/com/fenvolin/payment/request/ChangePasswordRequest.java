/*
 * Sends the change-password call to the changePassword.do service under Constant.baseUrl and reads
 * the answer from the response's "result" object.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 修改密码: checks the old password; on success the host gives a token to set the new one with.
 */
public class ChangePasswordRequest extends BaseRequest2<ChangePasswordResult> {

	public ChangePasswordRequest(Context context, Map<String, String> params,
			ResponseListener<ChangePasswordResult> listener) {
		super(context, params, listener);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "changePassword.do";
	}

	@Override
	protected ChangePasswordResult parseResponse(JSONObject response) throws JSONException {
		// Fills a new ChangePasswordResult from three keys of "result" (success, token and
		// message); any other keys the host sends are ignored.
		JSONObject result = JsonUtil.getJSONObject(response, "result");
		ChangePasswordResult changeResult = new ChangePasswordResult();
		changeResult.success = JsonUtil.getBoolean(result, "success");
		changeResult.token = JsonUtil.getString(result, "token");
		changeResult.message = JsonUtil.getString(result, "message");
		return changeResult;
	}
}
