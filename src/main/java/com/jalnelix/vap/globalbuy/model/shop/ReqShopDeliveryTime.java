/*
 * Request body naming a seller, a delivery type and a delivery-time id, all as strings.
 * ShopDetailData.DeliveryTime reads delivery_time_id as comma-separated integers and delivery_type
 * as an int, so the values set here should keep that form.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import java.io.Serializable;

/**
 * 店铺信息相关模型
 **/
public class ReqShopDeliveryTime implements Serializable{
    public String delivery_type;
    public String seller_id;
    // 要设置的时间id
    public String delivery_time_id;

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getDelivery_time_id() {
        return delivery_time_id;
    }

    public void setDelivery_time_id(String delivery_time_id) {
        this.delivery_time_id = delivery_time_id;
    }
}
