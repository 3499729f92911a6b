/*
 * Request that sets whether a shop's prices include tax: seller_id names the shop and tax_gross_up
 * carries the setting as a string, sent under its field name.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import com.jalnelix.vap.android.BaseRequest;

/**
 * 设置是否包税
 */
public class ReqShopTaxGrossUp extends BaseRequest {
    private String seller_id;
    private String tax_gross_up;

    public String getSeller_id() { return seller_id; }
    public void setSeller_id(String seller_id) { this.seller_id = seller_id; }
    public String getTax_gross_up() { return tax_gross_up; }
    public void setTax_gross_up(String tax_gross_up) { this.tax_gross_up = tax_gross_up; }
}
