/*
 * Request with two string fields, serialized as quote_id and seller_id, that identify the quote to
 * delete and a seller. Both stay null until their setters run.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

public class ReqDeleteQuote extends BaseRequest {
    @JSONField(name = "quote_id")
    String quoteId;

    @JSONField(name = "seller_id")
    String sellerId;

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
