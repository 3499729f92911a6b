/*
 * Request for a shop search: a BaseRequest that carries the query name, a location, a flag, paging
 * and a start area, all as strings. The @JSONField names turn the camel-case fields into the
 * snake-case keys that fastjson writes into the body.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 搜索店铺
 */
public class ReqSearchShop extends BaseRequest {
    private String name;
    private String location;
    private String flag;
    /**
     * The key is written exactly as dg_seachfrom, so changing the spelling here changes the key
     * that is sent.
     */
    @JSONField(name = "dg_seachfrom")
    private String dgSeachfrom;
    @JSONField(name = "page_num")
    private String pageNum;
    @JSONField(name = "page_size")
    private String pageSize;
    private String reqID;
    @JSONField(name = "start_area")
    private String startArea;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public String getDgSeachfrom() { return dgSeachfrom; }
    public void setDgSeachfrom(String dgSeachfrom) { this.dgSeachfrom = dgSeachfrom; }
    public String getPageNum() { return pageNum; }
    public void setPageNum(String pageNum) { this.pageNum = pageNum; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public String getReqID() { return reqID; }
    public void setReqID(String reqID) { this.reqID = reqID; }
    public String getStartArea() { return startArea; }
    public void setStartArea(String startArea) { this.startArea = startArea; }
}
