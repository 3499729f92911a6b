/*
 * Paged request for the buyer's coupons, filtered by status. All three fields are primitive ints,
 * so any field not set holds 0.
 */
package com.jalnelix.vap.globalbuy.model.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 买家的优惠券（按状态）
 */
public class ReqCouponForBuyer extends BaseRequest {
    @JSONField(name = "coupon_status")
    private int couponStatus;
    @JSONField(name = "page_num")
    private int pageNum;
    @JSONField(name = "page_size")
    private int pageSize;

    public int getCouponStatus() { return couponStatus; }
    public void setCouponStatus(int couponStatus) { this.couponStatus = couponStatus; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
