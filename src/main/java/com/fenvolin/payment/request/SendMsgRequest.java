/*
 * Posts to sendMsg.do to send a payment SMS and reads result.payResult into a SendMsgResult;
 * unlike the pay requests, payResult is read with no presence check.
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
 * 发送支付短信
 * 
 */
public class SendMsgRequest extends BaseRequest2<SendMsgResult> {

	public SendMsgRequest(Context context, Map<String, String> params,
			ResponseListener<SendMsgResult> listener) {
		super(context, params, listener);
	}

	@Override
	protected SendMsgResult parseResponse(JSONObject response) throws JSONException {
		return parseSendMsg(response);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl+"sendMsg.do";
	}

	protected SendMsgResult parseSendMsg(JSONObject jsonObject) throws JSONException {
		// Parses a fresh object from the response text, then narrows it to result.
		jsonObject = new JSONObject(jsonObject.toString());
		jsonObject = JsonUtil.getJSONObject(jsonObject, "result");
		SendMsgResult sendMsgResult = new SendMsgResult();
		JSONObject payResultObject = JsonUtil.getJSONObject(jsonObject, "payResult");
		// The status code goes through the setter; the other fields are assigned directly.
		sendMsgResult.payResult.setPayStatusCode(JsonUtil.getString(payResultObject, "payStatusCode"));
		sendMsgResult.payResult.notifyToken = JsonUtil.getString(payResultObject, "notifyToken");
		sendMsgResult.payResult.errorCode = JsonUtil.getInt(payResultObject, "errorCode");
		sendMsgResult.payResult.message = JsonUtil.getString(payResultObject, "errorDesc");
		sendMsgResult.payResult.merchantNotifyUrl = JsonUtil.getString(payResultObject, "merchartNotifyUrl");
		return sendMsgResult;
	}

}
