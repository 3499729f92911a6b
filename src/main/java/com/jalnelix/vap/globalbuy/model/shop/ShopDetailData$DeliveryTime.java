package com.jalnelix.vap.globalbuy.model.shop;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.shopShipTimeUnitBean;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 送货时间
 */
public final class ShopDetailData$DeliveryTime implements Serializable {

  private static final Logger2 logger = LoggerFactory2.getLogger("DeliveryTime");
  @JSONField(name = "delivery_type") public int deliveryType;
  @JSONField(name = "hour_list") public List<shopShipTimeUnitBean> hourList;
  @JSONField(name = "week_list") public List<shopShipTimeUnitBean> weekList;
  @JSONField(name = "name") public String name;
  @JSONField(name = "delivery_time_id") public String deliveryTimeId;

  /**
   * Splits the comma-separated deliveryTimeId into integers, e.g. "1,3,5" gives [1, 3, 5]. Null
   * yields an empty list. An empty string or an entry with spaces throws NumberFormatException,
   * which is not caught here.
   */
  public List<Integer> getDeliveryTimeIdList() {
    List<Integer> data = new ArrayList<>();
    if (deliveryTimeId != null) {
      String[] dataStr = deliveryTimeId.split(",");
      for (int i = 0; i < dataStr.length; i++) {
        data.add(Integer.parseInt(dataStr[i]));
      }
    }

    return data;
  }

  @Override public String toString() {
    return "DeliveryTime{"
        + "deliveryType="
        + deliveryType
        + ", hourList="
        + hourList
        + ", weekList="
        + weekList
        + ", name="
        + name
        + ", deliveryTimeId="
        + deliveryTimeId
        + '}';
  }

  /**
   * Null or empty input returns a default instance. A parse exception is logged and also leaves
   * the default instance.
   */
  public static ShopDetailData$DeliveryTime parse(String deliveryTime) {
    ShopDetailData$DeliveryTime result = new ShopDetailData$DeliveryTime();
    try {
      if (!TextUtils.isEmpty(deliveryTime)) {
        result = JSON.parseObject(deliveryTime, ShopDetailData$DeliveryTime.class);
        logger.debug((Object) result.toString());
      }
    } catch (Exception e) {
      logger.error("parse DeliveryTimeBean error", e);
    }
    return result;
  }

  /**
   * Returns an empty string if serialization throws.
   */
  public String toJson() {
    String result = "";
    try {
      result = JSON.toJSONString(this);
      logger.debug((Object) result);
    } catch (Exception e) {
      logger.error("parse DeliveryTimeBean to json error", e);
    }
    return result;
  }
}
