package com.jalnelix.vap.globalbuy.model.shop;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public final class ShopDetailData$Gps implements Serializable {
  @JSONField(name = "gps_shop_location") public String gpsShopLocation;
  /**
   * 图片地址
   */
  @JSONField(name = "img_gps") public String imgGps;
  @JSONField(name = "gps_up_time") public String gpsUpTime;

  /**
   * lat and lon default to 0.0 when absent, so a missing position reads as 0,0 and cannot be told
   * from a real one.
   */
  public double lat;
  public double lon;
  /**
   * 国旗
   */
  @JSONField(name = "national_flag") public String nationalFlag;
  /**
   * updateTime and gpsUpTime are separate keys, both kept as text.
   */
  @JSONField(name = "update_time") public String updateTime;
  @JSONField(name = "view_url") public String viewUrl;

  @Override public String toString() {
    return "Gps{"
        + "gpsShopLocation='"
        + gpsShopLocation
        + '\''
        + ", imgGps='"
        + imgGps
        + '\''
        + ", gpsUpTime='"
        + gpsUpTime
        + '\''
        + ", lat="
        + lat
        + ", lon="
        + lon
        + ", nationalFlag='"
        + nationalFlag
        + '\''
        + ", updateTime="
        + updateTime
        + ", viewUrl='"
        + viewUrl
        + '\''
        + '}';
  }
}
