/*
 * Request body for publishing a seller's dynamic post, with text, images and a linked item with
 * price and stock. fastjson renames most fields to snake_case keys: sellerID is sent as seller_id
 * and the image list as imgs.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;
import java.util.ArrayList;

/**
 * 发布动态
 */
public class ReqDynamicAdd extends BaseRequest {
    @JSONField(name = "seller_id")
    private String sellerID;
    /**
     * desc, price and stock have no JSONField, so they are sent under their field names.
     */
    private String desc;
    /**
     * Declared as ArrayList, so callers must pass that concrete type rather than any List.
     */
    @JSONField(name = "imgs")
    private ArrayList<String> img;
    @JSONField(name = "item_id")
    private String itemId;
    private String price;
    private String stock;
    @JSONField(name = "func_type")
    private String funcType;
    @JSONField(name = "topic_tag_id")
    private String topicTagId;
    @JSONField(name = "meipai_web_url")
    private String meipaiWebUrl;

    public String getSellerID() { return sellerID; }
    public void setSellerID(String sellerID) { this.sellerID = sellerID; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public ArrayList<String> getImg() { return img; }
    public void setImg(ArrayList<String> img) { this.img = img; }
    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getStock() { return stock; }
    public void setStock(String stock) { this.stock = stock; }
    public String getFuncType() { return funcType; }
    public void setFuncType(String funcType) { this.funcType = funcType; }
    public String getTopicTagId() { return topicTagId; }
    public void setTopicTagId(String topicTagId) { this.topicTagId = topicTagId; }
    public String getMeipaiWebUrl() { return meipaiWebUrl; }
    public void setMeipaiWebUrl(String meipaiWebUrl) { this.meipaiWebUrl = meipaiWebUrl; }
}
