/*
 * Request that sets a seller's minimum and maximum receive days as strings. Nothing here checks
 * that they are numeric or that the minimum is no larger than the maximum.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import java.io.Serializable;

public class ReqShopReceiveTime implements Serializable {

    // 最小入库时间
    public String min_receive_days;
    // 最大入库时间
    public String max_receive_days;
    /**
     * ShopDetailData.ReceiveTime holds the matching min_days and max_days as int values.
     */
    public String seller_id;

    public String getMax_receive_days() {
        return max_receive_days;
    }

    public void setMax_receive_days(String max_receive_days) {
        this.max_receive_days = max_receive_days;
    }

    public String getMin_receive_days() {
        return min_receive_days;
    }

    public void setMin_receive_days(String min_receive_days) {
        this.min_receive_days = min_receive_days;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
}
