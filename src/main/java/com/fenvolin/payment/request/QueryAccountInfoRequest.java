/*
 * Reads the answer of queryAccountInfo.do into a UserCardsInfo. The wallet owner goes through
 * PayChannelsParser.parseUser, and each entry of result.bankCards goes through parseCard, so every
 * item is read as a card without the "bankCardId" check that parsePayType makes.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.util.JsonUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 获取用户账户绑卡信息: the wallet owner and bound cards.
 */
public class QueryAccountInfoRequest extends BaseRequest2<UserCardsInfo> {

	public QueryAccountInfoRequest(Context context, Map<String, String> params,
			ResponseListener<UserCardsInfo> listener) {
		super(context, params, listener);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "queryAccountInfo.do";
	}

	@Override
	protected UserCardsInfo parseResponse(JSONObject response) throws JSONException {
		JSONObject result = JsonUtil.getJSONObject(response, "result");
		UserCardsInfo info = new UserCardsInfo();
		// userInfo stays null when the answer has no "userInfo" object, because parseUser returns
		// null for null input.
		info.userInfo = PayChannelsParser.parseUser(JsonUtil.getJSONObject(result, "userInfo"));
		JSONArray cards = result != null ? result.optJSONArray("bankCards") : null;
		for (int i = 0; cards != null && i < cards.length(); i++) {
			info.bankCards.add(PayChannelsParser.parseCard(cards.getJSONObject(i)));
		}
		return info;
	}
}
