/*
 * Posts an SMS payment to payByMsg.do and builds a PayByMsgResult from the response's result
 * object; ticket and payResult are read only when present, while nextFlow is always read.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.util.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 短信支付
 * 
 */
public class PayByMsgRequest extends BaseRequest2<PayByMsgResult> {

	public PayByMsgRequest(Context context, Map<String, String> params,
			ResponseListener<PayByMsgResult> listener) {
		super(context, params, listener);
	}

	@Override
	protected PayByMsgResult parseResponse(JSONObject response) throws JSONException {
		return parsePayByMsg(response);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "payByMsg.do";
	}

	protected PayByMsgResult parsePayByMsg(JSONObject jsonObject) throws JSONException {
		// Parses a fresh object from the response text before reading from it.
		jsonObject = new JSONObject(jsonObject.toString());
		JSONObject object = JsonUtil.getJSONObject(jsonObject, "result");
		PayResultInfo payResultInfo = new PayResultInfo();
		PayByMsgResult result = new PayByMsgResult();

		// Without a ticket key, the result's ticket stays null.
		if(object.has("ticket")) {
			result.ticket = JsonUtil.getString(object, "ticket");
		}

		// Without payResult, the result keeps a default PayResultInfo with no fields set here.
		if (object.has("payResult")) {  //   返回结果中有payResult这一项时
			JSONObject payResultObject = JsonUtil.getJSONObject(object, "payResult");

			payResultInfo.setPayStatusCode(JsonUtil.getString(payResultObject, "payStatusCode"));
			payResultInfo.notifyToken = JsonUtil.getString(payResultObject, "notifyToken");
			payResultInfo.errorCode = JsonUtil.getInt(payResultObject, "errorCode");
			payResultInfo.message = JsonUtil.getString(payResultObject, "errorDesc");
			payResultInfo.merchantNotifyUrl = JsonUtil.getString(payResultObject, "merchartNotifyUrl");
		}
		result.nextFlow = JsonUtil.getString(object,"nextFlow");
		// Replaces the field's initial PayResultInfo with the one filled above.
		result.payResult = payResultInfo;
		return result;
	}

}
