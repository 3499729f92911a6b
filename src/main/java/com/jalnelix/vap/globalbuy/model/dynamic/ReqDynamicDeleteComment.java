/*
 * Request body for deleting a comment, with user id, uss, dynamic id and comment id. It produces
 * the same JSON keys as ReqDynamicDelComment, but its accessors are getUserID and getCommentID,
 * with ID in capitals.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 删除评论
 */
public class ReqDynamicDeleteComment extends BaseRequest {
    @JSONField(name = "user_id")
    private String userID;
    private String uss;
    @JSONField(name = "dynamic_id")
    private String dynamicId;
    @JSONField(name = "comment_id")
    private String commentID;

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getUss() { return uss; }
    public void setUss(String uss) { this.uss = uss; }
    public String getDynamicId() { return dynamicId; }
    public void setDynamicId(String dynamicId) { this.dynamicId = dynamicId; }
    public String getCommentID() { return commentID; }
    public void setCommentID(String commentID) { this.commentID = commentID; }
}
