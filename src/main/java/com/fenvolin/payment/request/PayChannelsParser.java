/*
 * Builds the pay-type, bound-card and wallet-owner models from JSON for the pay-channel and
 * account answers. parsePayType chooses the model by whether "bankCardId" is present, and both
 * paths end in readCommon, which fills the fields every pay type has. Missing keys give JsonUtil's
 * defaults.
 */
package com.fenvolin.payment.request;

import com.fenvolin.payment.model.BankCardTypeInfo;
import com.fenvolin.payment.model.PayChanelTypeInfo;
import com.fenvolin.payment.model.PayTypeInfo;
import com.fenvolin.payment.model.UserInfo;
import com.fenvolin.payment.util.JsonUtil;

import org.json.JSONObject;

/** Reads the pay types, bound cards and wallet owner that several answers share. */
final class PayChannelsParser {

	/** A pay type with a "bankCardId" is a bound card; any other is a channel. */
	static PayTypeInfo parsePayType(JSONObject json) {
		PayTypeInfo type;
		// has() is true even when bankCardId is JSON null, so such an entry still becomes a card,
		// with a null bankCardId.
		if (json.has("bankCardId")) {
			type = parseCard(json);
		} else {
			PayChanelTypeInfo channel = new PayChanelTypeInfo();
			channel.channelType = JsonUtil.getInt(json, "channelType");
			channel.instId = JsonUtil.getInt(json, "instId");
			channel.instCode = JsonUtil.getString(json, "instCode");
			type = channel;
		}
		// The channel branch needs this call; parseCard has already made it for a card, so a
		// card's common fields are read twice with the same result.
		readCommon(type, json);
		return type;
	}

	static BankCardTypeInfo parseCard(JSONObject json) {
		BankCardTypeInfo card = new BankCardTypeInfo();
		card.bankCardId = JsonUtil.getString(json, "bankCardId");
		card.cardId = card.bankCardId;
		card.bindId = JsonUtil.getString(json, "bindId");
		card.cardNo = JsonUtil.getString(json, "cardNo");
		// Keeps the last four characters, e.g. "123456789" gives "6789"; Math.max keeps a shorter
		// value such as "12" whole.
		card.cardNumber = card.cardNo == null ? null : card.cardNo.substring(Math.max(0, card.cardNo.length() - 4));
		card.cardType = JsonUtil.getString(json, "cardType");
		card.cardTypeDesc = JsonUtil.getString(json, "cardTypeDesc");
		card.cardTypeName = card.cardTypeDesc;
		card.bankCode = JsonUtil.getString(json, "bankCode");
		card.bankName = JsonUtil.getString(json, "bankName");
		readCommon(card, json);
		return card;
	}

	static UserInfo parseUser(JSONObject json) {
		if (json == null) {
			return null;
		}
		UserInfo user = new UserInfo();
		user.realName = JsonUtil.getString(json, "realName");
		user.ownerName = user.realName;
		user.hasPassword = JsonUtil.getBoolean(json, "hasPassword");
		user.publicKey = JsonUtil.getString(json, "publicKey");
		return user;
	}

	private static void readCommon(PayTypeInfo type, JSONObject json) {
		type.name = JsonUtil.getString(json, "name");
		type.info = JsonUtil.getString(json, "info");
		type.iconUrl = JsonUtil.getString(json, "iconUrl");
		type.dbcr = JsonUtil.getString(json, "dbcr");
		type.platform = JsonUtil.getString(json, "platForm");
		type.promotionCode = JsonUtil.getString(json, "promotionCode");
		type.status = JsonUtil.getInt(json, "status");
	}
}
