/*
 * Posts to setPwd.do to set a password and returns result.pass as the Boolean passed to the
 * listener.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.util.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 设置密码
 * 
 */
public class SetPwdRequest extends BaseRequest2<Boolean> {

	public SetPwdRequest(Context context, Map<String, String> params,
			ResponseListener<Boolean> listener) {
		super(context, params, listener);
	}

	@Override
	protected Boolean parseResponse(JSONObject response) throws JSONException {
		return parseSetPwd(response);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "setPwd.do";
	}

	/**
	 * 解析设置密码时返回的 Result中所带数据
	 */
	protected Boolean parseSetPwd(JSONObject jsonObj)
			throws JSONException {
		// Parses a fresh object from the response text before narrowing it to result.
		jsonObj = new JSONObject(jsonObj.toString());
		jsonObj = JsonUtil.getJSONObject(jsonObj, "result");
		return JsonUtil.getBoolean(jsonObj, "pass");
	}

}
