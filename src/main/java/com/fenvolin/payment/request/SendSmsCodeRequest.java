/*
 * Reads the answer of sendSmsCode.do into an SmsCodeInfo holding a success flag and a ticket from
 * the "result" object.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.util.JsonUtil;
import com.fenvolin.payment.model.SmsCodeInfo;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 发送短信验证码 to a phone number.
 */
public class SendSmsCodeRequest extends BaseRequest2<SmsCodeInfo> {

	public SendSmsCodeRequest(Context context, Map<String, String> params,
			ResponseListener<SmsCodeInfo> listener) {
		super(context, params, listener);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "sendSmsCode.do";
	}

	@Override
	protected SmsCodeInfo parseResponse(JSONObject response) throws JSONException {
		JSONObject result = JsonUtil.getJSONObject(response, "result");
		SmsCodeInfo info = new SmsCodeInfo();
		// Without "result" this gives success false and a null ticket, not an exception, so the
		// listener must check success before it uses the ticket.
		info.success = JsonUtil.getBoolean(result, "success");
		info.ticket = JsonUtil.getString(result, "ticket");
		return info;
	}
}
