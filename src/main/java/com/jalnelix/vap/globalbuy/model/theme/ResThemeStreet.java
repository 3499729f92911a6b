/*
 * Holds a theme listing page: the topic categories, the input parameters, an end flag and the
 * topics themselves. Unlike the sibling models, its fields are private and reached through getters
 * and setters, while JSONField on each field fixes its JSON key.
 */
package com.jalnelix.vap.globalbuy.model.theme;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResThemeStreet implements Serializable{

    @JSONField(name = "type_list")
    private List<TopicTypeBean> typeList = new ArrayList<TopicTypeBean>();
    @JSONField(name = "input_param")
    private TopicInputParamBean inputParam = new TopicInputParamBean();
    @JSONField(name = "is_end")
    private boolean isEnd;
    @JSONField(name = "topic_list")
    private List<TopicBean> topicList = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<TopicTypeBean> getTypeList() {
        return typeList;
    }
    public void setTypeList(List<TopicTypeBean> typeList) {
        this.typeList = typeList;
    }
    public TopicInputParamBean getInputParam() {
        return inputParam;
    }
    public void setInputParam(TopicInputParamBean inputParam) {
        this.inputParam = inputParam;
    }
    public boolean isEnd() {
        return isEnd;
    }
    /**
     * Sets the flag that isEnd() returns. The pair is named setEnd and isEnd, not setIsEnd.
     */
    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }
    public List<TopicBean> getTopicList() {
        return topicList;
    }
    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }

    @Override
    public String toString() {
        return "ResThemeStreet{" +
                "typeList=" + typeList +
                ", inputParam=" + inputParam +
                ", isEnd=" + isEnd +
                ", topicList=" + topicList +
                '}';
    }
}
