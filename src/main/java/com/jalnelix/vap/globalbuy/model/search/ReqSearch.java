/*
 * Search request for items or topics, carrying a search name, category, location, sort order,
 * brand filters, paging, a request id and several source markers. Every field is a string, so any
 * unset filter stays null. Keys follow the field names except where JSONField renames them.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 搜索商品/专题
 */
public class ReqSearch extends BaseRequest {
    private String name;
    private String cate;
    private String location;
    private String sort;
    /**
     * brand and brand_name are separate keys; nothing here derives one from the other.
     */
    private String brand;
    @JSONField(name = "brand_name")
    private String brandName;
    private String flag;
    @JSONField(name = "func_type")
    private String funcType;
    @JSONField(name = "page_num")
    private String pageNum;
    @JSONField(name = "page_size")
    private String pageSize;
    /**
     * reqID has no JSONField, so it is sent under its field name.
     */
    private String reqID;
    @JSONField(name = "start_area")
    private String startArea;
    /**
     * The key strings are what appear in the JSON, so dg_seachfrom and seachfrom must keep this
     * exact spelling; the Java names follow it.
     */
    @JSONField(name = "dg_seachfrom")
    private String dgSeachFrom;
    @JSONField(name = "seachfrom")
    private String seachFrom;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCate() { return cate; }
    public void setCate(String cate) { this.cate = cate; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getSort() { return sort; }
    public void setSort(String sort) { this.sort = sort; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public String getFuncType() { return funcType; }
    public void setFuncType(String funcType) { this.funcType = funcType; }
    public String getPageNum() { return pageNum; }
    public void setPageNum(String pageNum) { this.pageNum = pageNum; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public String getReqID() { return reqID; }
    public void setReqID(String reqID) { this.reqID = reqID; }
    public String getStartArea() { return startArea; }
    public void setStartArea(String startArea) { this.startArea = startArea; }
    public String getDgSeachFrom() { return dgSeachFrom; }
    public void setDgSeachFrom(String dgSeachFrom) { this.dgSeachFrom = dgSeachFrom; }
    public String getSeachFrom() { return seachFrom; }
    public void setSeachFrom(String seachFrom) { this.seachFrom = seachFrom; }
}
