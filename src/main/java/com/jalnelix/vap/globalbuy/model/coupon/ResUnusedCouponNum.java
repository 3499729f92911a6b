/*
 * Response carrying a single count of the consumer's unused coupons, read from unused_num into an
 * int that stays 0 when the key is missing.
 */
package com.jalnelix.vap.globalbuy.model.coupon;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 *返回消费者未用券数目
 */
public class ResUnusedCouponNum implements Serializable{
    @JSONField(name = "unused_num")
    int unusedNum;

    public int getUnusedNum() {
        return unusedNum;
    }

    public void setUnusedNum(int unusedNum) {
        this.unusedNum = unusedNum;
    }

    @Override
    public String toString() {
        return "ResUnusedCouponNum{" +
                "unusedNum=" + unusedNum +
                '}';
    }
}
