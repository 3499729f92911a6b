/*
 * Request for one page of a shop's goods, keyed by seller_id. Like ReqShopCateGoods it uses
 * snake-case field names, so the keys need no @JSONField mapping.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import com.jalnelix.vap.android.BaseRequest;

/**
 * 店铺的商品（分页）
 */
public class ReqShopGoods extends BaseRequest {
    private String seller_id;
    private String page_num;
    private String page_size;

    public String getSeller_id() { return seller_id; }
    public void setSeller_id(String seller_id) { this.seller_id = seller_id; }
    public String getPage_num() { return page_num; }
    public void setPage_num(String page_num) { this.page_num = page_num; }
    public String getPage_size() { return page_size; }
    public void setPage_size(String page_size) { this.page_size = page_size; }
}
