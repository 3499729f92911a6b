/*
 * Describes one topic: its name, share link, description, background image and display style,
 * links to the previous and next topics, and a flag marking the newest one. It uses the same JSON
 * keys as ResThemeDetail for shared fields but different Java names. For example, prev_name maps
 * to prevTopicName here and to prevName there, and topic_id maps to id here and to topicId there.
 * It serves both as a single topic's header and as an element of past-topic lists.
 */
package com.jalnelix.vap.globalbuy.model.theme;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TopicBean implements Serializable {

    @JSONField(name = "topic_id")
    public String id;//主题id
    @JSONField(name = "name")
    public String name;//主题名称
    @JSONField(name = "share_url")
    public String shareUrl;//分享url
    @JSONField(name = "description")
    public String description;//描述
    @JSONField(name = "img")
    public String imgUrl;//背景图url
    @JSONField(name = "img_ratio")
    public double imgRatio;//背景图高宽比
    @JSONField(name = "show_style")
    public String showStyle;//批量图样式
    @JSONField(name = "is_end")
    public boolean isEnd;
    @JSONField(name = "prev_topic_id")
    public String prevTopicId;//上一个话题id
    @JSONField(name = "next_topic_id")
    public String nextTopicId;//下一个话题id
    @JSONField(name = "prev_name")
    public String prevTopicName;//上一个话题 标题
    @JSONField(name = "prev_img")
    public String prevTopicImg;//上一个话题 图片
    @JSONField(name = "next_name")
    public String nextTopicName;//下一个话题 标题
    @JSONField(name = "next_img")
    public String nextTopicImg;//下一个话题 图片
    @JSONField(name = "reqID")
    public String requestID;//用来dotting
    /**
     * The key is spelled is_lastest, so the JSON must use that exact spelling for this flag to be
     * set. An instance that never receives it leaves the flag false.
     */
    @JSONField(name = "is_lastest")
    public boolean isLastest;// 是不是最新创建的topic

    @Override
    public String toString() {
        return "TopicBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", description='" + description + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgRatio=" + imgRatio +
                ", showStyle='" + showStyle + '\'' +
                ", isEnd=" + isEnd +
                ", prevTopicId='" + prevTopicId + '\'' +
                ", nextTopicId='" + nextTopicId + '\'' +
                ", prevTopicName='" + prevTopicName + '\'' +
                ", prevTopicImg='" + prevTopicImg + '\'' +
                ", nextTopicName='" + nextTopicName + '\'' +
                ", nextTopicImg='" + nextTopicImg + '\'' +
                ", requestID='" + requestID + '\'' +
                ", isLastest=" + isLastest +
                '}';
    }
}
