/*
 * Carries one theme's detail: its own header fields, the products listed under it, the previous
 * and next topics, and a list of past topics. Each field is bound to a JSON key by fastjson's
 * JSONField, so renaming a Java field leaves the wire format unchanged, while changing a name
 * attribute breaks the mapping for that key.
 */
package com.jalnelix.vap.globalbuy.model.theme;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResThemeDetail implements Serializable{

    @JSONField(name = "topic_id")
    public String topicId;// 当前的 主题id
    @JSONField(name = "name")
    public String name;//主题名称
    @JSONField(name = "share_url")
    public String shareUrl;//分享url
    @JSONField(name = "description")
    public String description;//描述
    @JSONField(name = "img")
    public String imgUrl;//背景图url
    /**
     * This is a float here, while TopicBean reads the same img_ratio key as a double. For a
     * 750-wide image, a ratio of 0.5 gives a height of 375.
     */
    @JSONField(name = "img_ratio")
    public float imgRatio;//背景图高宽比
    @JSONField(name = "show_style")
    public String showStyle;//批量图样式
    /**
     * Starts as an empty list, so an instance whose items were never assigned can be iterated
     * without a null check.
     */
    @JSONField(name = "items")
    public List<ProductData> products = new ArrayList<>();

    @JSONField(name = "is_end")
    public boolean isEnd;
    @JSONField(name = "prev_topic_id")
    public String prevTopicId;//上一个话题id
    @JSONField(name = "next_topic_id")
    public String nextTopicId;//下一个话题id
    @JSONField(name = "prev_name")
    public String prevName;//上一个话题 标题
    @JSONField(name = "prev_img")
    public String prevImg;//上一个话题 图片
    @JSONField(name = "next_name")
    public String nextName;//下一个话题 标题
    @JSONField(name = "next_img")
    public String nextImg;//下一个话题 图片
    /**
     * Starts empty like products. Its elements are TopicBean, which reads the same key names as
     * this class's header fields.
     */
    @JSONField(name = "topic_list")
    public List<TopicBean> topicList = new ArrayList<>();//往期话题
    @JSONField(name = "reqID")
    public String requestID;//用来dotting

    @Override
    public String toString() {
        return "ResThemeDetail{" +
                "topicId='" + topicId + '\'' +
                ", name='" + name + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", description='" + description + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", imgRatio=" + imgRatio +
                ", showStyle='" + showStyle + '\'' +
                ", products=" + products +
                ", isEnd=" + isEnd +
                ", prevTopicId='" + prevTopicId + '\'' +
                ", nextTopicId='" + nextTopicId + '\'' +
                ", prevName='" + prevName + '\'' +
                ", prevImg='" + prevImg + '\'' +
                ", nextName='" + nextName + '\'' +
                ", nextImg='" + nextImg + '\'' +
                ", topicList=" + topicList +
                ", requestID='" + requestID + '\'' +
                '}';
    }
}
