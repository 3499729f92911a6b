/*
 * Holds one page of the live stream list. The streams are ShoppingLiveBean entries, and the page
 * also carries an end-of-list flag, a share link and a count.
 */
package com.jalnelix.vap.globalbuy.model.live;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.ShoppingLiveBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取直播列表
 *
 */
public class ResLiveList implements Serializable {
    @JSONField(name = "is_end")
    public boolean isEnd;   // true则到达末尾，false则未到达末尾
    /**
     * Unannotated, so it is read from the key "lines", and it starts empty rather than null.
     */
    public ArrayList<ShoppingLiveBean> lines = new ArrayList<>();
    @JSONField(name = "share_url")
    public String shareUrl;
    /**
     * Read from the JSON key "begin_num", not from a key named after the field.
     */
    @JSONField(name = "begin_num")
    public int lineCount;

    @Override
    public String toString() {
        return "ResLiveList{" +
                "isEnd=" + isEnd +
                ", lines=" + lines +
                ", shareUrl='" + shareUrl + '\'' +
                ", lineCount=" + lineCount +
                '}';
    }
}
