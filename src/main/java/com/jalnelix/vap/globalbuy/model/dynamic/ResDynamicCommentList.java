/*
 * Holds one page of a dynamic's comments parsed from JSON: the comment beans, an end-of-paging
 * flag and the request time sent by the server.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.DynamicCommentBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ResDynamicCommentList implements Serializable {

    @JSONField(name = "is_end")
    public boolean isEnd;
    @JSONField(name = "req_time")
    public String reqTime;
    /**
     * The list starts empty, so a response without item_list still yields a non-null list unless
     * the setter is passed null.
     */
    @JSONField(name = "item_list")
    public ArrayList<DynamicCommentBean> itemList = new ArrayList<>();

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public String getReqTime() {
        return reqTime;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public ArrayList<DynamicCommentBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<DynamicCommentBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * This is a debug string, and itemList prints through each element's own toString.
     */
    @Override
    public String toString() {
        return "ResDynamicCommentList{" +
                "isEnd=" + isEnd +
                ", reqTime='" + reqTime + '\'' +
                ", itemList=" + itemList +
                '}';
    }
}
