/*
 * Gathers a topic, its products and its past topics for display, with no JSON annotations.
 */
package com.jalnelix.vap.globalbuy.model.theme;

import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.io.Serializable;
import java.util.List;

public class TopicDetailResult implements Serializable {

    /**
     * Created eagerly, so it is never null on a new instance, while items and pastTopicBeans stay
     * null until assigned.
     */
    public TopicBean topicBean = new TopicBean();//topic详情
    public List<ProductData> items;//商品清单
    public List<TopicBean> pastTopicBeans;//往期话题
    public boolean isEnd;

    @Override
    public String toString() {
        return "TopicDetailResult{" +
                "topicBean=" + topicBean +
                ", items=" + items +
                ", pastTopicBeans=" + pastTopicBeans +
                ", isEnd=" + isEnd +
                '}';
    }
}
