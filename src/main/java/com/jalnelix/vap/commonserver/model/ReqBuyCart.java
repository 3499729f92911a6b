/*
 * Request body for an immediate purchase of one SKU, carrying the item, SKU, count and price.
 */
package com.jalnelix.vap.commonserver.model;

import com.jalnelix.vap.android.BaseRequest;

/**
 * 立即购买（确认订单页）
 */
public class ReqBuyCart extends BaseRequest {
    private String itemId;
    private String skuId;
    /**
     * The count is an int and defaults to 0; the price stays a string.
     */
    private int num;
    private String price;

    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getSkuId() { return skuId; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
