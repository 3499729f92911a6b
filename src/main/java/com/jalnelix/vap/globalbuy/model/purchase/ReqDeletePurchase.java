/*
 * Request carrying one purchase id, serialized under the key purchase_id, that names the purchase
 * to delete.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

public class ReqDeletePurchase extends BaseRequest {
    @JSONField(name = "purchase_id")
    String purchaseId;

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
