/*
 * Request body that publishes an item into a live stream, with the seller, item name, images,
 * price, reference price and stock. Prices and stock are strings, sent exactly as the caller
 * formats them.
 */
package com.jalnelix.vap.globalbuy.model.live;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;
import java.util.ArrayList;

/**
 * 为直播发布商品
 */
public class ReqLiveAddItem extends BaseRequest {
    @JSONField(name = "line_id")
    private String lineId;
    @JSONField(name = "seller_id")
    private String sellerId;
    @JSONField(name = "item_name")
    private String itemName;
    /**
     * Unlike ReqDynamicAdd, this image list has no JSONField, so its key is img rather than imgs.
     */
    private ArrayList<String> img;
    private String price;
    /**
     * The reference price is sent as price_reference, separate from the selling price.
     */
    @JSONField(name = "price_reference")
    private String priceReference;
    private String stock;

    public String getLineId() { return lineId; }
    public void setLineId(String lineId) { this.lineId = lineId; }
    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public ArrayList<String> getImg() { return img; }
    public void setImg(ArrayList<String> img) { this.img = img; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPriceReference() { return priceReference; }
    public void setPriceReference(String priceReference) { this.priceReference = priceReference; }
    public String getStock() { return stock; }
    public void setStock(String stock) { this.stock = stock; }
}
