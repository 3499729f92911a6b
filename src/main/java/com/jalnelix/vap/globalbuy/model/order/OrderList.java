/*
 * Carries a set of order rows: the order_list JSON array becomes OrderListBean entries, and total
 * is a separate count.
 */
package com.jalnelix.vap.globalbuy.model.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderList implements Serializable {

    /**
     * Starts as an empty list, so toString prints [] when nothing has been set.
     */
    @JSONField(name = "order_list")
    public ArrayList<OrderListBean> orderList = new ArrayList<OrderListBean>();

    public int total;

    @Override
    public String toString() {
        return "OrderList{" +
                "orderList=" + orderList +
                ", total=" + total +
                '}';
    }
}
