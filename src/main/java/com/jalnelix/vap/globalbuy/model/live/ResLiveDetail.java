/*
 * Holds one page of a live stream's detail together with its products. The stream detail is read
 * from "line_detail" into a ShoppingLiveBean, and the products go into a list of ProductData. The
 * isEnd flag tells the caller whether more pages remain.
 */
package com.jalnelix.vap.globalbuy.model.live;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.ShoppingLiveBean;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * *获取直播row信息
 *
 */
public class ResLiveDetail implements Serializable {

    /**
     * Starts as a new ShoppingLiveBean, so it is non-null even when the JSON has no "line_detail"
     * key.
     */
    @JSONField(name = "line_detail")
    public ShoppingLiveBean liveDetail = new ShoppingLiveBean();
    @JSONField(name = "is_end")
    public boolean isEnd;   // true则到达末尾，false则未到末尾
    /**
     * Unannotated, so it is read from the key "items", and it starts empty rather than null.
     */
    public ArrayList<ProductData> items = new ArrayList<>();   // 直播对于商品列表
    /**
     * Read from the key "reqID" as spelled.
     */
    public String reqID;

    /**
     * Builds its text by string concatenation, which calls toString on liveDetail and on each
     * element of items.
     */
    @Override
    public String toString() {
        return "ResLiveDetail{" +
                "liveDetail=" + liveDetail +
                ", isEnd=" + isEnd +
                ", items=" + items +
                ", reqID='" + reqID + '\'' +
                '}';
    }
}
