/*
 * Response model for one topic tag's page of dynamics, carrying the tag entity, the tag name, the
 * request time and paging and blocking flags. The fields are public and have no accessors.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.DynamicTopicBean;

import java.io.Serializable;
import java.util.List;

public class ResDynamicTopic implements Serializable {
    /**
     * This list has no initializer, so it is null when item_list is missing, whereas topicTag
     * below starts as a fresh DynamicTopicBean.
     */
    @JSONField(name = "item_list")
    public List<DynamicData> itemList;                     //话题标签下的动态列表
    @JSONField(name = "topic_tag")
    public DynamicTopicBean topicTag = new DynamicTopicBean();                            //标签实体
    @JSONField(name = "req_time")
    public String reqTime;                      //请求时间
    @JSONField(name = "is_end")
    public boolean isEnd;
    @JSONField(name = "is_user_blocked")
    public boolean isUserBlocked;                   //用户是否被屏蔽，如果被屏蔽则该字段为 true
    @JSONField(name = "topic_name")
    public String topicName;                       //话题标签名称

    /**
     * The list and the tag print through their own toString, and the strings print in single
     * quotes.
     */
    @Override
    public String toString() {
        return "ResDynamicTopic{" +
                "itemList=" + itemList +
                ", topicTag=" + topicTag +
                ", reqTime='" + reqTime + '\'' +
                ", isEnd=" + isEnd +
                ", isUserBlocked=" + isUserBlocked +
                ", topicName='" + topicName + '\'' +
                '}';
    }
}
