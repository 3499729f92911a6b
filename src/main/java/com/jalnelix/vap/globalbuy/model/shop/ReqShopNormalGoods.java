/*
 * Paged query for a seller's ordinary goods. The page number, page size, seller, request id and
 * start area are all held as strings and are set and read through plain accessors.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import java.io.Serializable;

public class ReqShopNormalGoods implements Serializable {
    /**
     * The page number and page size are strings, so nothing here checks that they are numeric,
     * positive or within a range.
     */
    public String page_num;
    public String page_size;
    public String seller_id;
    /**
     * ShopDetailData and its Cate type also carry a reqID field, and that field is not renamed for
     * JSON.
     */
    public String reqID;
    public String start_area;

    public String getPage_num() {
        return page_num;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getReqID() {
        return reqID;
    }

    public void setReqID(String reqID) {
        this.reqID = reqID;
    }

    public String getStart_area() {
        return start_area;
    }

    public void setStart_area(String start_area) {
        this.start_area = start_area;
    }
}
