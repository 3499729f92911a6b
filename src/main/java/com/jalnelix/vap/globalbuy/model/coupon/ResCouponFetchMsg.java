/*
 * Response after a consumer fetches a coupon, decoded into four int fields from user_limit,
 * max_fetch_count, buyer_left and coupon_stock. Because they are primitives, any key missing from
 * the JSON reads back as 0, which cannot be told apart from a real zero.
 */
package com.jalnelix.vap.globalbuy.model.coupon;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 消费者领取抵价券返回消息
 */
public class ResCouponFetchMsg implements Serializable{
    /**
     * These fields have package-private access rather than private, so other classes in this
     * package can read them without going through the getters.
     */
    @JSONField(name = "user_limit")
    int userLimit; //该券消费者领取上限
    @JSONField(name = "max_fetch_count")
    int maxFetchCount; //能领取的最大数目
    @JSONField(name = "buyer_left")
    int buyerLeft; // 该卖家消费者能领取次数
    @JSONField(name = "coupon_stock")
    int couponStock;//剩余次数

    public int getUserLimit(){ return userLimit;}

    public void setUserLimit(int userLimit){ this.userLimit = userLimit;}

    public int getMaxFetchCount(){ return maxFetchCount;}

    public void setMaxFetchCount(int maxFetchCount){ this.maxFetchCount = maxFetchCount;}

    public int getBuyerLeft(){ return buyerLeft;}

    public void setBuyerLeft(int buyerLeft){ this.buyerLeft = buyerLeft;}

    public int getCouponStock(){ return couponStock;}

    public void setCouponStock( int couponStock ){ this.couponStock = couponStock;}

    @Override
    public String toString() {
        return "ResCouponFetchMsg{" +
                "userLimit=" + userLimit +
                ", maxFetchCount=" + maxFetchCount +
                ", buyerLeft=" + buyerLeft +
                ", couponStock=" + couponStock +
                '}';
    }
}
