/*
 * Holds one page of topic tags with an end flag, a request time and reqID.
 */
package com.jalnelix.vap.globalbuy.model.topic;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class ResTopicListV11 implements Serializable {

    @JSONField(name = "is_end")
    public boolean isEnd;
    @JSONField(name = "req_time")
    public String reqTime;
    /**
     * Unlike isEnd and reqTime, this field has no annotation, so its JSON key is the field name
     * topics. It starts as an empty list.
     */
    public ArrayList<TopicTagBean> topics = new ArrayList<>();
    public String reqID;

    @Override
    public String toString() {
        return "ResTopicListV11{" +
                "isEnd=" + isEnd +
                ", reqTime='" + reqTime + '\'' +
                ", topics=" + topics +
                ", reqID='" + reqID + '\'' +
                '}';
    }
}
