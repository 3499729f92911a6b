/*
 * Posts a password payment to payByPwd.do and builds a PayByPwdResult: riskInfo is always read
 * from the result object, and payResult only when the key is present.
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
 * 密码支付
 * 
 */
public class PayByPwdRequest extends BaseRequest2<PayByPwdResult> {

	public PayByPwdRequest(Context context, Map<String, String> params,
			ResponseListener<PayByPwdResult> listener) {
		super(context, params, listener);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "payByPwd.do";
	}

	@Override
	protected PayByPwdResult parseResponse(JSONObject response) throws JSONException {
		return parsePayByPwd(response);
	}
	/**
	 * 解析密码支付 Result中数据
	 */
	protected PayByPwdResult parsePayByPwd(JSONObject responseObject)
			throws JSONException {
		// Parses a fresh object from the response text, then narrows it to result.
		responseObject = new JSONObject(responseObject.toString());

		responseObject = JsonUtil.getJSONObject(responseObject, "result");

		PayByPwdResult payResult = new PayByPwdResult();

		// riskInfo is read without a presence check, unlike payResult below.
		JSONObject riskInfoObject = JsonUtil.getJSONObject(responseObject, "riskInfo");

		payResult.riskInfo.riskLevel = JsonUtil.getInt(riskInfoObject, "riskLevel");
		payResult.riskInfo.description = JsonUtil.getString(riskInfoObject, "description");
		payResult.riskInfo.telephone = JsonUtil.getString(riskInfoObject, "telphone");
		// Without payResult, the default instance created by PayByPwdResult is kept unchanged.
		if (responseObject.has("payResult")) {

			JSONObject payResultObject = JsonUtil.getJSONObject(responseObject, "payResult");

			payResult.payResult.setPayStatusCode(JsonUtil.getString(payResultObject, "payStatusCode"));
			payResult.payResult.notifyToken = JsonUtil.getString(payResultObject, "notifyToken");
			payResult.payResult.errorCode = JsonUtil.getInt(payResultObject, "errorCode");
			payResult.payResult.message = JsonUtil.getString(payResultObject, "errorDesc");
			payResult.payResult.merchantNotifyUrl = JsonUtil.getString(payResultObject, "merchartNotifyUrl");
		}

		return payResult;
	}

}
