/*
 * Reads the answer of prePay.do into a PrePayInfo: the order number and notify token, then four
 * optional blocks (pay result, risk info, WeChat pay parameters, Alipay order string). Each block
 * is built only when its object is present and is otherwise left null, so callers test for null to
 * see which ones came back.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.util.JsonUtil;
import com.fenvolin.payment.model.PayResultInfo;
import com.fenvolin.payment.model.PrePayInfo;
import com.fenvolin.payment.model.RiskInfo;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 下单: places the order with a pay type; the answer tells how to go on paying.
 */
public class PrePayRequest extends BaseRequest2<PrePayInfo> {

	public PrePayRequest(Context context, Map<String, String> params,
			ResponseListener<PrePayInfo> listener) {
		super(context, params, listener);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "prePay.do";
	}

	@Override
	protected PrePayInfo parseResponse(JSONObject response) throws JSONException {
		JSONObject result = JsonUtil.getJSONObject(response, "result");
		PrePayInfo info = new PrePayInfo();
		info.orderNo = JsonUtil.getString(result, "orderNo");
		info.notifyToken = JsonUtil.getString(result, "notifyToken");
		JSONObject payResult = JsonUtil.getJSONObject(result, "payResult");
		if (payResult != null) {
			info.payResult = new PayResultInfo();
			// payStatusCode goes through the setter, not a field, and the message is read from
			// "errorDesc"; errorCode is 0 when the key is absent.
			info.payResult.setPayStatusCode(JsonUtil.getString(payResult, "payStatusCode"));
			info.payResult.notifyToken = JsonUtil.getString(payResult, "notifyToken");
			info.payResult.errorCode = JsonUtil.getInt(payResult, "errorCode");
			info.payResult.message = JsonUtil.getString(payResult, "errorDesc");
		}
		JSONObject risk = JsonUtil.getJSONObject(result, "riskInfo");
		if (risk != null) {
			info.riskInfo = new RiskInfo();
			info.riskInfo.riskLevel = JsonUtil.getInt(risk, "riskLevel");
			info.riskInfo.description = JsonUtil.getString(risk, "description");
			// message and phone are copies of description and telephone, so both names of each
			// field hold the same value; the answer spells the phone key "telphone".
			info.riskInfo.message = info.riskInfo.description;
			info.riskInfo.telephone = JsonUtil.getString(risk, "telphone");
			info.riskInfo.phone = info.riskInfo.telephone;
		}
		JSONObject wx = JsonUtil.getJSONObject(result, "wxPayInfo");
		if (wx != null) {
			// Every WeChat field, timeStamp included, is read as a string, and a missing key gives
			// null.
			info.wxPayInfo = new PrePayInfo.WXPayInfo();
			info.wxPayInfo.appId = JsonUtil.getString(wx, "appId");
			info.wxPayInfo.partnerId = JsonUtil.getString(wx, "partnerId");
			info.wxPayInfo.prepayId = JsonUtil.getString(wx, "prepayId");
			info.wxPayInfo.packageValue = JsonUtil.getString(wx, "packageValue");
			info.wxPayInfo.nonceStr = JsonUtil.getString(wx, "nonceStr");
			info.wxPayInfo.timeStamp = JsonUtil.getString(wx, "timeStamp");
			info.wxPayInfo.sign = JsonUtil.getString(wx, "sign");
		}
		JSONObject alipay = JsonUtil.getJSONObject(result, "alipayInfo");
		if (alipay != null) {
			info.alipayInfo = new PrePayInfo.AlipayInfo();
			info.alipayInfo.orderInfo = JsonUtil.getString(alipay, "orderInfo");
		}
		return info;
	}
}
