/*
 * Request that sets whether a shop provides receipts: seller_id names the shop and provide_receipt
 * carries the setting as a string, both sent under their field names.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import com.jalnelix.vap.android.BaseRequest;

/**
 * 设置是否提供小票
 */
public class ReqShopProvideReceipt extends BaseRequest {
    private String seller_id;
    private String provide_receipt;

    public String getSeller_id() { return seller_id; }
    public void setSeller_id(String seller_id) { this.seller_id = seller_id; }
    public String getProvide_receipt() { return provide_receipt; }
    public void setProvide_receipt(String provide_receipt) { this.provide_receipt = provide_receipt; }
}
