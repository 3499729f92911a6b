package com.jalnelix.vap.globalbuy.model.shop;

import java.io.Serializable;

/**
 * 店铺信息相关模型
 **/
public class ReqShopPostage implements Serializable {

    // 固定邮费
    public String postage_amount;
    /**
     * Every postage value is kept as a String here. ShopDetailData.Postage reads the same amounts
     * as int and the weight threshold as double, so the values must stay parseable as numbers.
     */
    public String seller_id;


    // 邮费类型
    public String postage_type;
    // 包邮门槛
    public String free_postage_amount;
    // 重量门槛
    public String weight_threshold;


    public String getFree_postage_amount() {
        return free_postage_amount;
    }

    public void setFree_postage_amount(String free_postage_amount) {
        this.free_postage_amount = free_postage_amount;
    }

    public String getWeight_threshold() {
        return weight_threshold;
    }

    public void setWeight_threshold(String weight_threshold) {
        this.weight_threshold = weight_threshold;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getPostage_type() {
        return postage_type;
    }

    public void setPostage_type(String postage_type) {
        this.postage_type = postage_type;
    }

    public String getPostage_amount() {
        return postage_amount;
    }

    public void setPostage_amount(String postage_amount) {
        this.postage_amount = postage_amount;
    }
}
