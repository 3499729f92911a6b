/*
 * Holds a shipping fee description with its fee type and first-weight pricing, written to a JSON
 * string by toJson and read back by parse with matching keys.
 */
package com.fenvolin.haidai.model;

import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.Serializable;

import org.json.JSONObject;

public class ShopShipPriceDesBean implements Serializable{
	public String shipPriceDes;
	public int feeType;//商品的应付邮费方式，1:统一邮费, 2:首重 + 商家承担； 3:首重 + 单独计价； 4:首重免邮费 + 商家承担； 5:首重免邮费 + 单独计价; 6:不接受海淘；7;空运；8:自提
	public int freeShipPrice;
	//首重价格
	public int firstWeightPrice;
	//首重
	public double firstWeight;
	
	private static final Logger2 logger = LoggerFactory2.getLogger("ShopShipPriceDesBean");

	/**
	 * firstWeight is stored as a double while the two prices are ints. A null shipPriceDes is left
	 * out of the output, which makes parse ignore everything else in it.
	 */
	public String toJson() {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("shipPriceDes", shipPriceDes);
			jObject.put("feeType", feeType);
			jObject.put("freeShipPrice", freeShipPrice);
			jObject.put("firstWeight", firstWeight);
			jObject.put("firstWeightPrice", firstWeightPrice);
		} catch (Exception e) {
			logger.error("parse ShopShipPriceDesBean to json error", e);
		}
		return jObject.toString();
	}
	
	/**
	 * Keys are read in order, so a missing one stops the rest: with shipPriceDes and feeType 1
	 * present but no freeShipPrice, the bean keeps those two and leaves freeShipPrice and both
	 * weight fields at 0.
	 */
	public static ShopShipPriceDesBean parse(String jsonStr){
		ShopShipPriceDesBean shopShipPriceDesBean = new ShopShipPriceDesBean();
		try {
			if(!TextUtils.isEmpty(jsonStr)){
				JSONObject jObject = new JSONObject(jsonStr);
				if(jObject.has("shipPriceDes")){
					shopShipPriceDesBean.shipPriceDes = jObject.getString("shipPriceDes");
					shopShipPriceDesBean.feeType = jObject.getInt("feeType");
					shopShipPriceDesBean.freeShipPrice = jObject.getInt("freeShipPrice");
					shopShipPriceDesBean.firstWeight = jObject.getDouble("firstWeight");
					shopShipPriceDesBean.firstWeightPrice = jObject.getInt("firstWeightPrice");
				}
			}
		} catch (Exception e) {
			logger.error("parse ShopRecTimeDesBean error", e);
		}
		
		return shopShipPriceDesBean;
	}
}
