/*
 * Request naming one purchase by purchase_id. It has the same single-field shape as
 * ReqDeletePurchase.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

public class ReqUpdateBuyStatus extends BaseRequest {
    @JSONField(name = "purchase_id")
    String purchaseId;

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
