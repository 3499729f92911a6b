/*
 * Response for the followed-dynamics feed. It holds the dynamic items, recommended topic tags,
 * paging state, and two request ids: one for the whole call and one for the recommendation part.
 * The fields are public and have no accessors, so callers read and write them directly.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.DynamicTopicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResDynamicFollowList implements Serializable{
    @JSONField(name = "recommend_reqID")
    public String recommendReqID;

    /**
     * Unlike recommendTopicTag, this list has no initializer, so it stays null when item_list is
     * absent and must be checked before iterating.
     */
    @JSONField(name = "item_list")
    public List<DynamicData> itemList;                     //关注的动态列表
    @JSONField(name = "recommend_topic_tag")
    public List<DynamicTopicBean> recommendTopicTag = new ArrayList<>();//标签列表
    @JSONField(name = "req_time")
    public String reqTime;            //请求想要更多的数据的请求时间，由服务端返回
    @JSONField(name = "is_end")
    public boolean isEnd;             //是否分页结束
    @JSONField(name = "is_user_blocked")
    public boolean isUserBlocked;     //用户是否被屏蔽，如果被屏蔽则该字段为 true
    public String reqID;

    @Override
    public String toString() {
        return "ResDynamicFollowList{" +
                "itemList=" + itemList +
                ", recommendTopicTag=" + recommendTopicTag +
                ", reqTime='" + reqTime + '\'' +
                ", isEnd=" + isEnd +
                ", isUserBlocked=" + isUserBlocked +
                ", recommendReqID='" + recommendReqID + '\'' +
                ", reqID='" + reqID + '\'' +
                '}';
    }
}
