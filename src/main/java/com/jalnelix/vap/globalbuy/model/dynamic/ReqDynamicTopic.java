/*
 * Request model for fetching one page of dynamics under a topic tag. fastjson sends each annotated
 * field under its snake_case key, while uss and reqID go out under their Java names. Paging is
 * described by pageNum and pageSize together with lastReqTime.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

public class ReqDynamicTopic extends BaseRequest {
    @JSONField(name = "user_id")
    public String userID;
    public String uss;
    @JSONField(name = "last_req_time")
    public String lastReqTime;
    /**
     * pageNum and pageSize are primitive ints, so if they are never set they are sent as 0 rather
     * than left out.
     */
    @JSONField(name = "page_num")
    public int pageNum;
    @JSONField(name = "page_size")
    public int pageSize;
    @JSONField(name = "topic_tag_id")
    public String topicTagId;
    @JSONField(name = "display_order")
    public String displayOrder;
    /**
     * Like uss, this field is unannotated and goes out under the key reqID exactly as written.
     */
    public String reqID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUss() {
        return uss;
    }

    public void setUss(String uss) {
        this.uss = uss;
    }

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTopicTagId() {
        return topicTagId;
    }

    public void setTopicTagId(String topicTagId) {
        this.topicTagId = topicTagId;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getReqID() {
        return reqID;
    }

    public void setReqID(String reqID) {
        this.reqID = reqID;
    }
}
