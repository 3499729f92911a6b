/*
 * Serializable page of orders: a total and an order_list that fastjson reads into OrderRecord
 * entries of telephone, add_time and quantity.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderRecordBean implements Serializable {

    public int total;
    /**
     * Starts empty, so the list is non-null when order_list is absent.
     */
    @JSONField(name = "order_list")
    public List<OrderRecord> orderList=new ArrayList<>();

    public static class OrderRecord implements Serializable {
        public String telephone;
        @JSONField(name = "add_time")
        public String addTime;
        public int quantity;

    }

}
