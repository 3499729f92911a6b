/*
 * Parses a shop's delivery time settings from a JSON string into a name, the offered hour and week
 * slots, the delivery type and the chosen slot IDs. parse is the only way in; it never returns
 * null, and any error leaves the fields it had not reached at their defaults.
 */
package com.fenvolin.haidai.model;

import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopShipTimeDesBean implements Serializable{

    public String shopShipTimeDes;
    public List<shopShipTimeUnitBean> hourList;
    public List<shopShipTimeUnitBean> weekList;
    //1:商家配送，2:数码港派送，3:商圈直取，4:随身带
    public int shopShipType;
    /**
     * Starts empty so a response without delivery_time_id yields no IDs instead of null.
     */
    public List<Integer> shopShipTimeId = new ArrayList<Integer>();
    
    private static final Logger2 logger = LoggerFactory2.getLogger("ShopShipTimeDesBean");


    public static ShopShipTimeDesBean parse(String jsonStr) {
        ShopShipTimeDesBean shopShipTimeDesBean = new ShopShipTimeDesBean();
        try {
        	if(!TextUtils.isEmpty(jsonStr)){
        		JSONObject jObject = new JSONObject(jsonStr);
                // optString gives an empty string, not null, when name is absent.
                shopShipTimeDesBean.shopShipTimeDes = jObject.optString("name");
                
                
                // Both hour_list and week_list must exist: optJSONArray returns null for a missing
                // key, the length call then throws, and the catch returns with this list and every
                // later field unset.
                JSONArray jsonArray = jObject.optJSONArray("hour_list");
                List<shopShipTimeUnitBean> dayUnitList = new ArrayList<shopShipTimeUnitBean>();
                for (int i = 0; i < jsonArray.length(); i++) {
                	shopShipTimeUnitBean shopShipTimeUnitBean = new shopShipTimeUnitBean();
                	// Each entry must be an object; within it a missing id or name becomes 0 or an
                	// empty string.
                	JSONObject temp = jsonArray.optJSONObject(i);
                	shopShipTimeUnitBean.id = temp.optInt("id");
                	shopShipTimeUnitBean.name = temp.optString("name");
                	dayUnitList.add(shopShipTimeUnitBean);
                }
                shopShipTimeDesBean.hourList = dayUnitList;
                
                jsonArray = jObject.optJSONArray("week_list");
                List<shopShipTimeUnitBean> weekUnitList = new ArrayList<shopShipTimeUnitBean>();
                for (int i = 0; i < jsonArray.length(); i++) {
                	shopShipTimeUnitBean shopShipTimeUnitBean = new shopShipTimeUnitBean();
                	JSONObject temp = jsonArray.optJSONObject(i);
                	shopShipTimeUnitBean.id = temp.optInt("id");
                	shopShipTimeUnitBean.name = temp.optString("name");
                	weekUnitList.add(shopShipTimeUnitBean);
                }
                shopShipTimeDesBean.weekList = weekUnitList;
                
                shopShipTimeDesBean.shopShipType = jObject.optInt("delivery_type");

                if (jObject.has("delivery_time_id")) {
                    String timeIdsStr = jObject.optString("delivery_time_id");
                    if (timeIdsStr != null) {
                        // A value such as "2,5" gives [2, 5]; a piece with spaces, or an empty
                        // string, fails parseInt, and only the IDs added before it are kept.
                        String[] ids = timeIdsStr.split(",");
                        for (int i = 0; i < ids.length; i++) {
                        	shopShipTimeDesBean.shopShipTimeId.add(Integer.parseInt(ids[i]));
						}
                    }
                }
        	}
        } catch (Exception e) {
        	logger.error("parse ShopShipTimeDesBean error", e);
        }

        return shopShipTimeDesBean;
    }
}
