/*
 * Request body for adding an item to the cart, identified by item and SKU.
 */
package com.jalnelix.vap.commonserver.model;

import com.jalnelix.vap.android.BaseRequest;

/**
 * 加入购物车
 */
public class ReqAddCart extends BaseRequest {
    private String itemId;
    private String skuId;
    /**
     * The quantity is kept as a string here, unlike the int count in ReqBuyCart.
     */
    private String num;

    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getSkuId() { return skuId; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
}
