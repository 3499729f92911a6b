/*
 * Reads the answer of queryCardPromotion.do into a BankCardBinResponse: a success flag and an
 * error message, plus a CardBinInfoModel built only when result.binInfo is present. The model's
 * paired fields, cardNo with cardNumber and cardTypeName with cardTypeDesc, are filled with the
 * same values.
 */
package com.fenvolin.payment.request;

import android.content.Context;

import com.fenvolin.payment.Constant;
import com.fenvolin.payment.util.JsonUtil;
import com.fenvolin.payment.model.CardBinInfoModel;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 拉银行卡信息: the bank and type that a card number belongs to.
 */
public class QueryCardPromotionRequest extends BaseRequest2<BankCardBinResponse> {

	public QueryCardPromotionRequest(Context context, Map<String, String> params,
			ResponseListener<BankCardBinResponse> listener) {
		super(context, params, listener);
	}

	@Override
	protected String getUrl() {
		return Constant.baseUrl + "queryCardPromotion.do";
	}

	@Override
	protected BankCardBinResponse parseResponse(JSONObject response) throws JSONException {
		JSONObject result = JsonUtil.getJSONObject(response, "result");
		BankCardBinResponse binResponse = new BankCardBinResponse();
		// success is false both when the host says so and when "result" or the key is missing, so
		// errorMessage may be null on a false.
		binResponse.success = JsonUtil.getBoolean(result, "success");
		binResponse.errorMessage = JsonUtil.getString(result, "errorMessage");
		JSONObject bin = JsonUtil.getJSONObject(result, "binInfo");
		if (bin != null) {
			CardBinInfoModel info = new CardBinInfoModel();
			info.cardNo = JsonUtil.getString(bin, "cardNo");
			info.cardNumber = info.cardNo;
			info.bankCode = JsonUtil.getString(bin, "bankCode");
			info.bankName = JsonUtil.getString(bin, "bankName");
			info.bankLogo = JsonUtil.getString(bin, "bankLogo");
			info.cardType = JsonUtil.getString(bin, "cardType");
			info.cardTypeName = JsonUtil.getString(bin, "cardTypeName");
			info.cardTypeDesc = info.cardTypeName;
			binResponse.binInfo = info;
		}
		return binResponse;
	}
}
