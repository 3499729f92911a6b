/*
 * Holds a page of shop search results with the is_end and notice_info values. shopList has no
 * @JSONField, so fastjson reads it from the key shopList and leaves the empty list in place when
 * that key is absent.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

import java.io.Serializable;
import java.util.ArrayList;

public class ReSearchShop implements Serializable {
    @JSONField(name = "is_end")
    public boolean isEnd;
    public ArrayList<ShopDetailData> shopList = new ArrayList<ShopDetailData>();
    @JSONField(name = "notice_info")
    public String noticeInfo;

    @Override
    public String toString() {
        return "ReSearchShop{" +
                "isEnd=" + isEnd +
                ", shopList=" + shopList +
                ", noticeInfo='" + noticeInfo + '\'' +
                '}';
    }
}
