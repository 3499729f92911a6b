/*
 * Request to post a comment on a dynamic, with public fields that also have getters and setters.
 * userID, dynamicId, sellerId, replyComment and replyUser use snake_case JSON keys, while uss and
 * comment go out under their field names.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 发布动态评论请求消息
 */
public class ReqDynamicAddComment extends BaseRequest {
    /**
     * No setter validates its input, so any of these fields can still be null when the request is
     * sent.
     */
    @JSONField(name = "user_id")
    public String userID;
    public String uss;

    @JSONField(name = "dynamic_id")
    public String dynamicId;

    @JSONField(name = "seller_id")
    public String sellerId;

    public String comment;

    /**
     * replyComment and replyUser are plain strings set independently; nothing here requires one
     * when the other is present.
     */
    @JSONField(name = "reply_comment")
    public String replyComment;

    @JSONField(name = "reply_user")
    public String  replyUser;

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

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(String replyUser) {
        this.replyUser = replyUser;
    }
}
