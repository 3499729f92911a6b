/*
 * Aggregates a product detail response: the product itself as ProductData, its order record, its
 * comments in ItemComments, the shop detail and a list of further ProductData items. Each nested
 * object starts as a new instance and the list starts empty, so chained reads such as
 * itemDetail.itemName do not throw before data arrives. toString nests the full toString of every
 * part.
 */
package com.jalnelix.vap.globalbuy.model.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.CommentBean;
import com.fenvolin.haidai.model.OrderRecordBean;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 全球购商品详情数据(包括商品信息列表)
 */
public class ProductDetailData implements Serializable {

    public ProductDetailData() {

    }

    @JSONField(name = "item_detail")
    public ProductData itemDetail = new ProductData();

    @JSONField(name = "order_record")
    public OrderRecordBean orderRecord = new OrderRecordBean();

    public String reqID;

    @JSONField(name = "item_comments")
    public ItemComments itemComments = new ItemComments();

    /**
     * Package-private with no JSONField, so only code in this package reads it directly; it still
     * appears in toString.
     */
    String code;

    @JSONField(name = "shop_detail")
    public ShopDetailData shopDetail = new ShopDetailData();

    @JSONField(name = "recommon_items")
    public ArrayList<ProductData> recommonItems = new ArrayList<>();// 推荐的商品

    /**
     * The comment block for the product; commentsCount is held apart from commentBeans, and
     * nothing here keeps the two in step.
     */
    public static final class ItemComments implements Serializable {

        @JSONField(name = "comment_reply_prefix")
        public String commentReplyPrefix;
        @JSONField(name = "comments_count")
        public int commentsCount;
        @JSONField(name = "is_end")
        public boolean isEnd;
        /**
         * Has no JSONField, so it maps from key itemId in camelCase, unlike the snake_case keys
         * beside it.
         */
        public String itemId;

        @JSONField(name = "comments")
        public ArrayList<CommentBean> commentBeans = new ArrayList<>();

        @Override
        public String toString() {
            return "ItemComments{" +
                    "commentReplyPrefix='" + commentReplyPrefix + '\'' +
                    ", commentsCount=" + commentsCount +
                    ", isEnd=" + isEnd +
                    ", itemId='" + itemId + '\'' +
                    ", commentBeans=" + commentBeans +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ProductDetailData{" +
                "itemDetail=" + itemDetail +
                ", orderRecord=" + orderRecord +
                ", reqID='" + reqID + '\'' +
                ", itemComments=" + itemComments +
                ", code='" + code + '\'' +
                ", shopDetail=" + shopDetail +
                ", recommonItems=" + recommonItems +
                '}';
    }
}
