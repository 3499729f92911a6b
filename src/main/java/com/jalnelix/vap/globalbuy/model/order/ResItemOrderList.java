/*
 * Wraps an OrderRecordBean read from order_record together with the boolean from is_end; the
 * record starts as a new instance, so reads before assignment do not hit null.
 */
package com.jalnelix.vap.globalbuy.model.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.OrderRecordBean;

import java.io.Serializable;

public class ResItemOrderList implements Serializable {

    @JSONField(name = "order_record")
    public OrderRecordBean orderRecord = new OrderRecordBean();

    @JSONField(name = "is_end")
    public boolean isEnd;

    @Override
    public String toString() {
        return "ResItemOrderList{" +
                "orderRecord=" + orderRecord +
                ", isEnd=" + isEnd +
                '}';
    }
}
