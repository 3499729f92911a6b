/*
 * Describes one order row, with each field keeping the raw JSON string from its snake_case key, so
 * quantity and add_time are not parsed into numbers or dates.
 */
package com.jalnelix.vap.globalbuy.model.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderListBean implements Serializable {

    @JSONField(name = "order_id")
    public String orderId;

    @JSONField(name = "quantity")
    public String quantity;

    @JSONField(name = "add_time")
    public String addTime;

    @JSONField(name = "telephone")
    public String telephone;

    /**
     * Prints telephone in full along with the other fields.
     */
    @Override
    public String toString() {
        return "OrderListBean{" +
                "orderId='" + orderId + '\'' +
                ", quantity='" + quantity + '\'' +
                ", addTime='" + addTime + '\'' +
                ", telephone='" + telephone + '\'' +
                '}';
    }
}
