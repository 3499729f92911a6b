package com.jalnelix.vap.globalbuy.model.shop;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 优惠券对象
 */
public final class ShopDetailData$Coupon implements Serializable {
  /**
   * Known couponStatus codes. They are not consecutive: 1 and 3 have no constant here, so any
   * other value needs its own handling.
   */
  public static final int COUPON_STATE_UNUSED = 0;
  public static final int COUPON_STATE_USED = 2;
  public static final int COUPON_STATE_EXPIRE = 4;

  @JSONField(name = "buyer_limit") public int buyerLimit;
  @JSONField(name = "coupon_id") public String couponId;
  @JSONField(name = "coupon_name") public String couponName;
  public long full;
  @JSONField(name = "end_time") public String endTime;
  @JSONField(name = "start_time") public String startTime;
  @JSONField(name = "coupon_status") public int couponStatus;
  @JSONField(name = "max_fetch_count") public int maxFetchCount;
  public long reduce;
  @JSONField(name = "coupon_type") public String couponType;

  @Override public String toString() {
    return "Coupon{"
        + "buyerLimit="
        + buyerLimit
        + ", couponId='"
        + couponId
        + '\''
        + ", couponName='"
        + couponName
        + '\''
        + ", couponStatus="
        + couponStatus
        + ", endTime='"
        + endTime
        + '\''
        + ", startTime='"
        + startTime
        + '\''
        + ", full="
        + full
        + ", maxFetchCount="
        + maxFetchCount
        + ", reduce="
        + reduce
        + ", couponType='"
        + couponType
        + '\''
        + '}';
  }
}
