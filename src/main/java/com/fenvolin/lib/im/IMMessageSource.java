/*
 * Records where a message came from (undefined, order or product) and converts that to and from a
 * JSON object with the keys type, id, time and from. Only those four fields pass through JSON; the
 * nested Product and Order details are never written or read by these methods.
 */
package com.fenvolin.lib.im;

import android.text.TextUtils;

import com.qualator.framework.annotation.Export;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 来源消息模型
 */
@Export
public class IMMessageSource implements Serializable {

	public static final int TYPE_UNDEFINED = 0;
	public static final int TYPE_FROM_ORDER = 1;
	public static final int TYPE_FROM_PRODUCT = 2;

	public int mType = TYPE_UNDEFINED;
	public String mID;
	public long mTimeStamp;
	public long fromUid;

	public Product mProduct;
	public Order mOrder;

	@Override
	public String toString() {
		// toJsonString never returns null, so an empty result means building the JSON failed and
		// the default Object string is used.
		return TextUtils.isEmpty(toJsonString()) ? super.toString() : toJsonString();
	}
	
	public String toJsonString() {
		JSONObject json = toJsonObject();
		return json == null ? "" : json.toString();
	}
	
	public JSONObject toJsonObject() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("type", mType );
			json.put("id", mID);
			json.put("time", mTimeStamp );
			json.put("from", fromUid );
		} catch (Exception e) {
			json = null;
		}
		return json;
	}
	
	public static IMMessageSource parseJson(String jsonStr) {
		if(TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		IMMessageSource object = null;
		
		try {
			
			JSONObject jsonObject = new JSONObject(jsonStr);
			// The object is created only after the string parses, so malformed input returns null.
			// Absent keys become 0, or an empty string for id, through the opt getters.
			object = new IMMessageSource();
			object.mType = jsonObject.optInt("type");
			object.mID = jsonObject.optString("id");
			object.mTimeStamp = jsonObject.optLong("time");
			object.fromUid = jsonObject.optLong("from");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return object;
	}
	

	@Export
	public static abstract class CommenProperty implements Serializable {
	    public String mImageUrl;
	    public String mJumpUrl;
	}

	@Export
	public static class Order extends CommenProperty {

	    public String mOrderTime;
	    public String mOrderStatus;
	    public String mOrderRecipients;
	}

	@Export
	public static class Product extends CommenProperty {

	    public String mProductPrice;
	    public String mProductTitle;
	}
}
