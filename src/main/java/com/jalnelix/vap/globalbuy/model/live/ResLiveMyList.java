/*
 * Holds one page of the current user's own live streams, together with an end-of-list flag, a
 * share link and whether the user may add a new stream.
 */
package com.jalnelix.vap.globalbuy.model.live;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.ShoppingLiveBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取我的直播列表（新）
 *
 */
public class ResLiveMyList implements Serializable {
    @JSONField(name = "is_end")
    public boolean isEnd;   // true则到达末尾，false则未到末尾
    @JSONField(name = "add_status")
    public boolean addStatus;   // 添加直播的权限 true可以添加，false不可以添加
    @JSONField(name = "share_url")
    public String shareUrl;     //商家分享的Link
    /**
     * Unannotated, so it is read from "lines", and it starts empty rather than null.
     */
    public ArrayList<ShoppingLiveBean> lines = new ArrayList<>();

    /**
     * Prints the fields in a different order from their declaration, with lines before shareUrl.
     */
    @Override
    public String toString() {
        return "ResLiveMyList{" +
                "isEnd=" + isEnd +
                ", addStatus=" + addStatus +
                ", lines=" + lines +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
