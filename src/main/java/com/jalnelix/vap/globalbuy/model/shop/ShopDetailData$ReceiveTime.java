package com.jalnelix.vap.globalbuy.model.shop;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.Serializable;

public final class ShopDetailData$ReceiveTime implements Serializable {

  private static final Logger2 logger = LoggerFactory2.getLogger("ReceiveTime");
  /**
   * Day counts are ints and read 0 when absent. Nothing here checks that minDays does not exceed
   * maxDays.
   */
  @JSONField(name = "max_days") public int maxDays;
  @JSONField(name = "min_days") public int minDays;
  public String name;

  @Override public String toString() {
    return "ReceiveTime{"
        + "maxDays="
        + maxDays
        + ", minDays="
        + minDays
        + ", name="
        + name
        + '}';
  }

  /**
   * Returns an empty string when serialization throws. The JSON uses the keys max_days, min_days
   * and name.
   */
  public String toJson() {
    String result = "";
    try {
      result = JSON.toJSONString(this);
      logger.debug((Object) result);
    } catch (Exception e) {
      logger.error("parse ReceiveTimeBean to json error", e);
    }
    return result;
  }

  /**
   * Null or empty input returns a default instance. A parse exception is logged and leaves that
   * instance.
   */
  public static ShopDetailData$ReceiveTime parse(String receiveTime) {
    ShopDetailData$ReceiveTime result = new ShopDetailData$ReceiveTime();
    try {
      if (!TextUtils.isEmpty(receiveTime)) {
        result = JSON.parseObject(receiveTime, ShopDetailData$ReceiveTime.class);
        logger.debug((Object) result.toString());
      }
    } catch (Exception e) {
      logger.error("parse ReceiveTimeBean error", e);
    }
    return result;
  }
}
