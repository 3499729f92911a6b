/*
 * Reads the answer of queryPayChannels.do into a PayChannelsResult: the wallet owner, and one
 * PayTypeInfo per entry of result.payTypes. PayChannelsParser.parsePayType makes a bound card or a
 * channel from each entry, depending on whether it has "bankCardId".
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
 * 查询支付通道: the pay types that the order can be paid with.
 */
public class QueryPayChannelsRequest extends BaseRequest2<PayChannelsResult> {

	public QueryPayChannelsRequest(Context context, Map<String, String> params,
			ResponseListener<PayChannelsResult> listener) {
		super(context, params, listener);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "queryPayChannels.do";
	}

	@Override
	protected PayChannelsResult parseResponse(JSONObject response) throws JSONException {
		JSONObject result = JsonUtil.getJSONObject(response, "result");
		PayChannelsResult channels = new PayChannelsResult();
		channels.userInfo = PayChannelsParser.parseUser(JsonUtil.getJSONObject(result, "userInfo"));
		JSONArray types = result != null ? result.optJSONArray("payTypes") : null;
		// The list keeps the answer's array order; a missing array leaves payTypes empty, not
		// null.
		for (int i = 0; types != null && i < types.length(); i++) {
			channels.payTypes.add(PayChannelsParser.parsePayType(types.getJSONObject(i)));
		}
		return channels;
	}
}
