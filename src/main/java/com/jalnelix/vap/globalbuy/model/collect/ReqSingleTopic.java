/*
 * Request body for collecting a single topic, adding one field, topicId, which fastjson writes
 * under the key topic_id.
 */
package com.jalnelix.vap.globalbuy.model.collect;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 收藏单个专辑请求消息
 */
public class ReqSingleTopic extends BaseRequest {
    @JSONField(name = "topic_id")
    private String topicId;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
