/*
 * Posts a payment with a bound card to payCard.do and turns the result object into a
 * BindCardResult, choosing success or error fields by the cardStatus flag.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.model.BindCardResult;
import com.fenvolin.payment.util.JsonUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * 用绑定卡支付
 * 
 */
public class PayCardRequest extends BaseRequest2<BindCardResult> {

	public PayCardRequest(Context context, Map<String, String> params,
			ResponseListener<BindCardResult> listener) {
		super(context, params, listener);
	}

	@Override
	protected BindCardResult parseResponse(JSONObject response) {
		return parsePayCard(response);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl+"payCard.do";
	}

	/**
	 * 绑卡支付
	 */
	protected BindCardResult parsePayCard(JSONObject jsonObj) {
		// Reads result from the passed response directly, with no text re-parse as in the other
		// requests.
		jsonObj = JsonUtil.getJSONObject(jsonObj, "result");// result中的内容

		BindCardResult mResultInfo = new BindCardResult();

		// Only one branch's fields are filled: token data when cardStatus is true, errorCode and
		// errorMsg otherwise.
		if (JsonUtil.getBoolean(jsonObj, "cardStatus")) {
			mResultInfo.success = true;
			mResultInfo.token = JsonUtil.getString(jsonObj, "token");
			mResultInfo.notifyToken = JsonUtil.getString(jsonObj, "notifyToken");
		} else {
			mResultInfo.success = false;
			mResultInfo.errorCode = JsonUtil.getInt(jsonObj, "errorCode");
			mResultInfo.errorMsg = JsonUtil.getString(jsonObj, "errorMsg");
		}

		return mResultInfo;
	}
}
