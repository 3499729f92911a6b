/*
 * Request for the topic street: typeId selects the kind of topic and the page number and size pick
 * the slice, sent as type_id, page_num and page_size. reqID keeps its Java name.
 */
package com.jalnelix.vap.globalbuy.model.theme;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 专题街
 */
public class ReqThemeStreet extends BaseRequest {
    @JSONField(name = "type_id")
    private String typeId;
    @JSONField(name = "page_num")
    private String pageNum;
    @JSONField(name = "page_size")
    private String pageSize;
    private String reqID;

    public String getTypeId() { return typeId; }
    public void setTypeId(String typeId) { this.typeId = typeId; }
    public String getPageNum() { return pageNum; }
    public void setPageNum(String pageNum) { this.pageNum = pageNum; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public String getReqID() { return reqID; }
    public void setReqID(String reqID) { this.reqID = reqID; }
}
