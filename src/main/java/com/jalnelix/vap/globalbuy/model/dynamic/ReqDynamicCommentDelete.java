/*
 * Request body for deleting one comment, identified by dynamic id and comment id. It is the
 * parameter of DynamicCommentService.deleteComment.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 删除评论
 */
public class ReqDynamicCommentDelete extends BaseRequest {
    @JSONField(name = "dynamic_id")
    private String dynamicId;
    @JSONField(name = "comment_id")
    private String commentId;

    public String getDynamicId() { return dynamicId; }
    public void setDynamicId(String dynamicId) { this.dynamicId = dynamicId; }
    public String getCommentId() { return commentId; }
    public void setCommentId(String commentId) { this.commentId = commentId; }
}
