/*
 * Response holding one page of topics and a flag for whether the list ends there; fastjson fills
 * it from the topic_list and is_end keys.
 */
package com.jalnelix.vap.globalbuy.model.theme;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 专题列表
 */
public class ResThemeList implements Serializable {
    @JSONField(name = "topic_list")
    private List<TopicBean> topicList;
    @JSONField(name = "is_end")
    private boolean isEnd;

    public List<TopicBean> getTopicList() { return topicList; }
    public void setTopicList(List<TopicBean> topicList) { this.topicList = topicList; }
    public boolean isEnd() { return isEnd; }
    public void setEnd(boolean end) { isEnd = end; }
}
