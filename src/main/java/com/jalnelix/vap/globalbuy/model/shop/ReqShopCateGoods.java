/*
 * Request for the goods under one category of a shop, keyed by seller_id and cate_id, with type,
 * flag and paging. The fields are themselves named in snake case, so no @JSONField is needed and
 * the keys come straight from the getter names.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import com.jalnelix.vap.android.BaseRequest;

/**
 * 店铺分类下的商品
 */
public class ReqShopCateGoods extends BaseRequest {
    private String seller_id;
    private String cate_id;
    private String type;
    private String flag;
    private String page_num;
    private String page_size;
    /**
     * The only camel-case field here; it goes out as reqID.
     */
    private String reqID;

    public String getSeller_id() { return seller_id; }
    public void setSeller_id(String seller_id) { this.seller_id = seller_id; }
    public String getCate_id() { return cate_id; }
    public void setCate_id(String cate_id) { this.cate_id = cate_id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public String getPage_num() { return page_num; }
    public void setPage_num(String page_num) { this.page_num = page_num; }
    public String getPage_size() { return page_size; }
    public void setPage_size(String page_size) { this.page_size = page_size; }
    public String getReqID() { return reqID; }
    public void setReqID(String reqID) { this.reqID = reqID; }
}
