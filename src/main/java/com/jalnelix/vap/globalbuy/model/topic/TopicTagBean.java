/*
 * Describes one tag under a topic, with its image, validity, sort order and timestamps. Most
 * fields bind to underscore keys through JSONField. status, topicShareUrl and reqID have no
 * annotation and use their field names as keys.
 */
package com.jalnelix.vap.globalbuy.model.topic;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TopicTagBean implements Serializable {

    @JSONField(name = "tag_id")
    public String tagId;// tagId
    @JSONField(name = "tag_name")
    public String tagName;// tagName
    @JSONField(name = "tag_description")
    public String tagDescription;// tag描述
    @JSONField(name = "tag_img")
    public String tagImg;// 主题下tag图片URL
    /**
     * A string holding INVALID or VALID, not the int status used by TopicListBean, so compare it
     * as text here.
     */
    public String status;// "(INVALID | VALID) INVALID 无效的，VALID 有效的",
    /**
     * An int, so a tag that never receives sort_num defaults to 0.
     */
    @JSONField(name = "sort_num")
    public int sortNum;
    @JSONField(name = "gmt_create")
    public String gmtCreate;  // gmt_create
    @JSONField(name = "gmt_modified")
    public String gmtModified; // gmtModified
    public String topicShareUrl; // topicShareUrl
    public String reqID;//用来dotting

    @Override
    public String toString() {
        return "TopicTagBean{" +
                "tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", tagDescription='" + tagDescription + '\'' +
                ", tagImg='" + tagImg + '\'' +
                ", status='" + status + '\'' +
                ", sortNum=" + sortNum +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", gmtModified='" + gmtModified + '\'' +
                ", topicShareUrl='" + topicShareUrl + '\'' +
                ", reqID='" + reqID + '\'' +
                '}';
    }
}
