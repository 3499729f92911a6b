/*
 * Holds the list under JSON key num, with each entry an OrderCountBean; the Java field is named
 * orderCounts, so the code and JSON names differ.
 */
package com.jalnelix.vap.globalbuy.model.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class ResOrderNum implements Serializable {

    @JSONField(name = "num")
    public ArrayList<OrderCountBean> orderCounts = new ArrayList<OrderCountBean>();

    @Override
    public String toString() {
        return "ResOrderNum{" +
                "orderCounts=" + orderCounts +
                '}';
    }
}
