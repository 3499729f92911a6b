/*
 * Carries one quote as fastjson builds it from snake_case keys such as quote_id, price_quote and
 * seller_im_id, with toString giving a readable dump of every field for logs.
 */
package com.fenvolin.haidai.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class QiugouBaojiaBean implements Serializable {
    /**
     * Has no JSONField, so fastjson matches it by its own name createTimestamp, apart from
     * createTime, which reads create_time.
     */
    public String createTimestamp;

    @JSONField(name="im_url")
    public String imUrl;
    @JSONField(name="quote_id")
    public String quoteId;
    @JSONField(name="seller_id")
    public String sellerId;
    @JSONField(name="shop_name")
    public String shopName;
    @JSONField(name="shop_logo")
    public String shopLogo;
    @JSONField(name="shop_location")
    public String shopLocation;
    @JSONField(name="national_flag")
    public String nationalFlag;
    @JSONField(name="create_time")
    public String createTime;
    @JSONField(name="purchase_id")
    public String purchaseId;
    public String description;
    @JSONField(name="item_id")
    public String itemId;
    /**
     * Kept as the String received; no number parsing happens here.
     */
    @JSONField(name="price_quote")
    public String quotePrice;
    @JSONField(name="img_url")
    public String imgUrl;
    @JSONField(name="seller_im_id")
    public String sellerImId;

    /**
     * Wraps each value in single quotes and prints null fields as 'null', so an absent field and
     * an empty one read differently.
     */
    @Override
    public String toString() {
        return "QiugouBaojiaBean{" +
                "createTimestamp='" + createTimestamp + '\'' +
                ", imUrl='" + imUrl + '\'' +
                ", quoteId='" + quoteId + '\'' +
                ", sellerId='" + sellerId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopLogo='" + shopLogo + '\'' +
                ", shopLocation='" + shopLocation + '\'' +
                ", nationalFlag='" + nationalFlag + '\'' +
                ", createTime='" + createTime + '\'' +
                ", purchaseId='" + purchaseId + '\'' +
                ", description='" + description + '\'' +
                ", itemId='" + itemId + '\'' +
                ", quotePrice='" + quotePrice + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", sellerImId='" + sellerImId + '\'' +
                '}';
    }
}
