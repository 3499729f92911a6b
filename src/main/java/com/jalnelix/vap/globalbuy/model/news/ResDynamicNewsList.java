/*
 * Holds one page of news messages, read and unread, as FavorCommentMsgBean entries. It also
 * carries an end-of-list flag and the request time the server returns. The fields are public and
 * also have getters and setters.
 */
package com.jalnelix.vap.globalbuy.model.news;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.FavorCommentMsgBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取所有（已读+未读）动态消息
 *
 */
public class ResDynamicNewsList implements Serializable {
    @JSONField(name = "is_end")
    public boolean isEnd;
    /**
     * Read from "req_time" into a String, the same type as the requests' lastReqTime, so the value
     * can be passed into the next page's request without conversion.
     */
    @JSONField(name = "req_time")
    public String lastReqTime;
    /**
     * Starts empty, so a response with no "item_list" key still yields an empty list.
     */
    @JSONField(name = "item_list")
    public List<FavorCommentMsgBean> itemList = new ArrayList<>();

    /**
     * Named isEnd like the field, since a boolean getter takes the "is" prefix.
     */
    public boolean isEnd() {
        return isEnd;
    }

    /**
     * Named setIsEnd, which keeps the "Is" from the field name.
     */
    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public List<FavorCommentMsgBean> getItemList() {
        return itemList;
    }

    /**
     * Stores the given list as is, so passing null makes getItemList return null.
     */
    public void setItemList(List<FavorCommentMsgBean> itemList) {
        this.itemList = itemList;
    }

    @Override
    public String toString() {
        return "ResDynamicNewsList{" +
                "isEnd=" + isEnd +
                ", lastReqTime='" + lastReqTime + '\'' +
                ", itemList=" + itemList +
                '}';
    }
}
