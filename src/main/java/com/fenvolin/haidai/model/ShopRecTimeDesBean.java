/*
 * Holds a delivery time description with a day range, turned into and read back from a JSON string
 * by toJson and parse using the same three keys.
 */
package com.fenvolin.haidai.model;

import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.Serializable;

import org.json.JSONObject;

public class ShopRecTimeDesBean implements Serializable{
	public String shopRecTimeDes;
	public int minDays;
	public int maxDays;
	
	private static final Logger2 logger = LoggerFactory2.getLogger("ShopRecTimeDesBean");

	/**
	 * JSONObject.put drops a null shopRecTimeDes, so parse on that output skips the day values and
	 * returns 0 for both.
	 */
	public String toJson() {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("shopRecTimeDes", shopRecTimeDes);
			jObject.put("minDays", minDays);
			jObject.put("maxDays", maxDays);
		} catch (Exception e) {
			logger.error("parse ShopRecTimeDesBean to json error", e);
		}
		return jObject.toString();
	}
	
	/**
	 * Never returns null: empty input or a missing shopRecTimeDes key gives a blank bean, and a
	 * missing day key throws, is logged, and leaves only the fields read before it.
	 */
	public static ShopRecTimeDesBean parse(String jsonStr){
		ShopRecTimeDesBean shopRecTimeDesBean = new ShopRecTimeDesBean();
		try {
			if(!TextUtils.isEmpty(jsonStr)){
				JSONObject jObject = new JSONObject(jsonStr);
				if(jObject.has("shopRecTimeDes")){
					shopRecTimeDesBean.shopRecTimeDes = jObject.getString("shopRecTimeDes");
					shopRecTimeDesBean.minDays = jObject.getInt("minDays");
					shopRecTimeDesBean.maxDays = jObject.getInt("maxDays");
				}
			}
		} catch (Exception e) {
			logger.error("parse ShopRecTimeDesBean error", e);
		}
		
		return shopRecTimeDesBean;
	}
}
