/*
 * Turns the answer of loadPayTypes.do into a PayTypesResult holding one BankInfo per entry of
 * result.banks, each filled with its card types. A missing "result", "banks" or "cardTypes" gives
 * empty lists, but an array item that is not an object makes getJSONObject throw a JSONException.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.util.JsonUtil;
import com.fenvolin.payment.model.BankInfo;
import com.fenvolin.payment.model.CardType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 加载支付方式列表: the banks and card types that can be bound.
 */
public class LoadPayTypesRequest extends BaseRequest2<PayTypesResult> {

	public LoadPayTypesRequest(Context context, Map<String, String> params,
			ResponseListener<PayTypesResult> listener) {
		super(context, params, listener);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "loadPayTypes.do";
	}

	@Override
	protected PayTypesResult parseResponse(JSONObject response) throws JSONException {
		JSONObject result = JsonUtil.getJSONObject(response, "result");
		PayTypesResult types = new PayTypesResult();
		JSONArray banks = result != null ? result.optJSONArray("banks") : null;
		// The null check sits in the loop condition, so a missing array runs zero passes.
		for (int i = 0; banks != null && i < banks.length(); i++) {
			JSONObject bank = banks.getJSONObject(i);
			BankInfo info = new BankInfo();
			info.bankName = JsonUtil.getString(bank, "bankName");
			info.bankCode = JsonUtil.getString(bank, "bankCode");
			JSONArray cardTypes = bank.optJSONArray("cardTypes");
			for (int j = 0; cardTypes != null && j < cardTypes.length(); j++) {
				JSONObject type = cardTypes.getJSONObject(j);
				CardType cardType = new CardType();
				cardType.name = JsonUtil.getString(type, "name");
				// typeName is a copy of name, so both fields hold the same text.
				cardType.typeName = cardType.name;
				cardType.dbcr = JsonUtil.getString(type, "dbcr");
				info.cardTypes.add(cardType);
			}
			types.banks.add(info);
		}
		return types;
	}
}
