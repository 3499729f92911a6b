/*
 * Response model for the curated dynamics feed: a page of dynamic items, recommended topic tags,
 * paging flags and two request ids. Both lists start empty, so a reply lacking item_list or
 * recommend_topic_tag still gives callers a list to iterate, though the setters can replace either
 * list with null. The public fields and the getter/setter pairs reach the same state, so a change
 * made through one path is seen through the other.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.DynamicTopicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResDynamicSelection implements Serializable{
    @JSONField(name = "item_list")
    public List<DynamicData> itemList = new ArrayList<DynamicData>();                     //精选的动态列表
    /**
     * The Java name differs from the wire key: the field is requestTime in code and req_time in
     * JSON, so getRequestTime returns what the server sent as req_time.
     */
    @JSONField(name = "req_time")
    public String requestTime;                      //向服务端获取数据的请求时间

    @JSONField(name = "is_end")
    public boolean isEnd;                           //是否分页结束
    @JSONField(name = "is_user_blocked")
    public boolean isUserBlocked;                   //用户是否被屏蔽，如果被屏蔽则该字段为 true
    @JSONField(name = "recommend_topic_tag")
    public List<DynamicTopicBean> recommendTopicTag = new ArrayList<DynamicTopicBean>();//标签列表
    /**
     * This field is unannotated, so its key is reqID itself; recommendReqID below needs an
     * annotation because its key recommend_reqID differs from its Java name.
     */
    public String reqID;                          //接口的唯一请求 id
    @JSONField(name = "recommend_reqID")
    public String recommendReqID;                 //推荐部分的请求 id

    public List<DynamicData> getItemList() {
        return itemList;
    }

    public void setItemList(List<DynamicData> itemList) {
        this.itemList = itemList;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public boolean isUserBlocked() {
        return isUserBlocked;
    }

    public void setIsUserBlocked(boolean isUserBlocked) {
        this.isUserBlocked = isUserBlocked;
    }

    public List<DynamicTopicBean> getRecommendTopicTag() {
        return recommendTopicTag;
    }

    public void setRecommendTopicTag(List<DynamicTopicBean> recommendTopicTag) {
        this.recommendTopicTag = recommendTopicTag;
    }

    public String getReqID() {
        return reqID;
    }

    public void setReqID(String reqID) {
        this.reqID = reqID;
    }

    public String getRecommendReqID() {
        return recommendReqID;
    }

    public void setRecommendReqID(String recommendReqID) {
        this.recommendReqID = recommendReqID;
    }

    /**
     * Strings print in quotes and lists print through their elements' toString, so a large page
     * produces a long string.
     */
    @Override
    public String toString() {
        return "ResDynamicSelection{" +
                "itemList=" + itemList +
                ", requestTime='" + requestTime + '\'' +
                ", isEnd=" + isEnd +
                ", isUserBlocked=" + isUserBlocked +
                ", recommendTopicTag=" + recommendTopicTag +
                ", reqID='" + reqID + '\'' +
                ", recommendReqID='" + recommendReqID + '\'' +
                '}';
    }
}
