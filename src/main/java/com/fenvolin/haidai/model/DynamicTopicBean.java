/*
 * Serializable topic tag record that fastjson fills from snake_case keys, holding text, image,
 * timestamps, recommendation order, counts, a collected flag and a share url.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DynamicTopicBean implements Serializable {

    @JSONField(name = "tag_id")
    public String topicTagId;
    @JSONField(name = "tag_name")
    public String topicTagName;
    @JSONField(name = "tag_description")
    public String topicTagDescription;
    @JSONField(name = "tag_img")
    public String topicTagImg;
    @JSONField(name = "gmt_create")
    public String topicTagCreatedTime;
    @JSONField(name = "gmt_modified")
    public String topicTagModifiedTime;
    /**
     * status and reqId carry no annotation, so fastjson binds them by their field names.
     */
    public int status;
    @JSONField(name = "recommend_status")
    public int recommendStatus;
    @JSONField(name = "recommend_sort_num")
    public int recommendSortNum;
    @JSONField(name = "collect_num")
    public int collectNum;
    @JSONField(name = "dynamic_num")
    public int dynamicNum;
    @JSONField(name = "is_collected")
    public boolean isCollected;
    @JSONField(name = "share_url")
    public String topicShareUrl;
    public String reqId;

}
