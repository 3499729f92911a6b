/*
 * Request body for a seller's quote on a purchase request, naming the purchase, the seller, the
 * quoted price, a linked item and a description. Every field is a string, and desc is sent under
 * the key description.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 报价
 */
public class ReqAddQuote extends BaseRequest {
    @JSONField(name = "purchase_id")
    private String purchaseId;
    @JSONField(name = "seller_id")
    private String sellerId;
    /**
     * The quoted price stays a string, so its format is left to the caller.
     */
    @JSONField(name = "price_quote")
    private String priceQuote;
    @JSONField(name = "item_id")
    private String itemId;
    @JSONField(name = "description")
    private String desc;

    public String getPurchaseId() { return purchaseId; }
    public void setPurchaseId(String purchaseId) { this.purchaseId = purchaseId; }
    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
    public String getPriceQuote() { return priceQuote; }
    public void setPriceQuote(String priceQuote) { this.priceQuote = priceQuote; }
    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
