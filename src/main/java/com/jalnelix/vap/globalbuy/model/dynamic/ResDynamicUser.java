/*
 * Response model for a user's dynamics page. It pairs the user's shop details with the dynamic
 * items, the request id and the paging and blocking flags. isPublicByShopDetail turns the shop's
 * isPublic code into a boolean.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResDynamicUser implements Serializable {
    /**
     * shopDetail starts as an empty ShopDetailData, so the null check in isPublicByShopDetail
     * matters only when something assigns null.
     */
    @JSONField(name = "shop_detail")
    public ShopDetailData shopDetail = new ShopDetailData();               //用户的店铺信息
    @JSONField(name = "item_list")
    public List<DynamicData> itemList = new ArrayList<DynamicData>();      //动态列表
    @JSONField(name = "req_time")
    public String reqTime;                                                 //请求时间
    public String reqID;                                                   //接口的唯一请求 id
    @JSONField(name = "is_end")
    public boolean isEnd;                                                  //是否分页结束
    @JSONField(name = "is_user_blocked")
    public boolean isUserBlocked;                                          //用户是否被屏蔽，如果被屏蔽则该字段为 true

    /**
     * Returns true only when shopDetail is non-null and its isPublic equals 1. For example,
     * isPublic 1 gives true, 0 or 2 gives false, and a null shopDetail also gives false.
     */
    public boolean isPublicByShopDetail() {
        boolean flag = false;
        if (null != shopDetail) {
            flag = (shopDetail.isPublic == 1);
        }
        return flag;
    }

    @Override
    public String toString() {
        return "ResDynamicUser{" +
                "shopDetail=" + shopDetail +
                ", itemList=" + itemList +
                ", reqTime='" + reqTime + '\'' +
                ", reqID='" + reqID + '\'' +
                ", isEnd=" + isEnd +
                ", isUserBlocked=" + isUserBlocked +
                '}';
    }
}
