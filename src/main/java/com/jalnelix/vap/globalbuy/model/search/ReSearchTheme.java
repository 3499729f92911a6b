/*
 * Holds a page of TopicBean entries from topic_list, the is_end flag and the total_num count, each
 * mapped through @JSONField. topicList starts empty when its key is missing.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReSearchTheme implements Serializable {
    @JSONField(name = "is_end")
    public boolean isEnd;
    @JSONField(name = "topic_list")
    public ArrayList<TopicBean> topicList = new ArrayList<TopicBean>();
    @JSONField(name = "total_num")
    public int totalNum;

    @Override
    public String toString() {
        return "ReSearchTheme{" +
                "isEnd=" + isEnd +
                ", topicList=" + topicList +
                ", totalNum=" + totalNum +
                '}';
    }
}
