/*
 * Adds per-user chat data to IMContact. copyFrom pulls in the shared fields plus a separate copy
 * of the message source, getName prefers the memo, then the name, then a fixed fallback label.
 * pressOfficalLabel pulls the official label out of a JSON string.
 */
package com.fenvolin.lib.im;

import android.text.TextUtils;

import com.qualator.framework.annotation.Export;

import org.json.JSONException;
import org.json.JSONObject;

@Export
public class IMChatContact extends IMContact {

	public String mSid;
	public String mUserID;
	public String mMemo;
	public IMMessageSource mIMMessageSource;
	public IMMessage mLastMsg;
	public String officialLable;//官方标识

	public String mBuyerId;

	public IMChatContact(long ID) {
		super(ID);
	}

	@Override
	public void copyFrom(IMContact src) {
		super.copyFrom(src);
		// Only another IMChatContact supplies these fields, and mLastMsg and mBuyerId are not
		// copied. The source is rebuilt through JSON, so it keeps only type, id, time and from,
		// and the two contacts share no object.
		if (src instanceof IMChatContact) {
			mSid = ((IMChatContact) src).mSid;
			mUserID = ((IMChatContact) src).mUserID;
			mMemo = ((IMChatContact) src).mMemo;
			if(null!=((IMChatContact) src).mIMMessageSource){
				mIMMessageSource = IMMessageSource.parseJson(((IMChatContact) src).mIMMessageSource.toJsonString());
			}
		}
	}

	@Override
	public String getName() {
		return !TextUtils.isEmpty(mMemo) ? mMemo : (!TextUtils.isEmpty(mName) ? mName : "商城用户");
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("uid:").append(mId);
		sb.append(", userName:").append(mName);
		sb.append(",headUrl:").append(mHeadUrl);
		sb.append(",sid:").append(mSid);

		return sb.toString();
	}

	public void pressOfficalLabel(String mOfficial_label) {
		// Empty input clears the label. Malformed JSON leaves the previous label unchanged, and a
		// missing key gives an empty string through optString.
		if (TextUtils.isEmpty(mOfficial_label)) {
			officialLable = "";
		} else {
			try {
				JSONObject object = new JSONObject(mOfficial_label);
				officialLable = object.optString("official_label");
			} catch (JSONException e) {
			}

		}
	}
}
