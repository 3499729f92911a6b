package com.jalnelix.vap.globalbuy.model.shop;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.io.Serializable;

/**
 * 邮费对象
 */
public final class ShopDetailData$Postage implements Serializable {

  private static final Logger2 logger = LoggerFactory2.getLogger("Postage");
  @JSONField(name = "free_postage_amount") public int freePostageAmount;
  public String name;
  @JSONField(name = "postage_amount") public int postageAmount;
  public int type;
  public double weightThreshold;

  @Override public String toString() {
    return "Postage{"
        + "freePostageAmount="
        + freePostageAmount
        + ", name='"
        + name
        + '\''
        + ", postageAmount="
        + postageAmount
        + ", type="
        + type
        + ", weightThreshold="
        + weightThreshold
        + '}';
  }

  public String toJson() {
    String result = "";
    try {
      result = JSON.toJSONString(this);
      logger.debug((Object) result);
    } catch (Exception e) {
      logger.error("parse PostageBean to json error", e);
    }
    return result;
  }

  /**
   * Null or empty input gives a default instance with zeros. A parse exception is logged and
   * leaves that default.
   */
  public static ShopDetailData$Postage parse(String postageBean) {
    ShopDetailData$Postage result = new ShopDetailData$Postage();
    try {
      if (!TextUtils.isEmpty(postageBean)) {
        result = JSON.parseObject(postageBean, ShopDetailData$Postage.class);
        logger.debug((Object) result.toString());
      }
    } catch (Exception e) {
      logger.error("parse PostageBean error", e);
    }
    return result;
  }
}
