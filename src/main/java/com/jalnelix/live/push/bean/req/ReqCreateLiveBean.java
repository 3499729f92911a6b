/*
 * Carries the create-live form to the createLive call, as public fields with getters and setters.
 * The context map inherited from BaseRequest is marked not to serialize, so only these fields form
 * the request body. Any entries added with put travel in the envelope context instead.
 */
package com.jalnelix.live.push.bean.req;

import com.jalnelix.vap.android.BaseRequest;

/**
 * Request for createLive: the form of CreateLiveActivity.
 */
public class ReqCreateLiveBean extends BaseRequest {
    public String anchorId;
    public String title;
    public String description;
    public long beginTime;
    public String coverUrl;
    /**
     * A single string, not a list; how several ids are joined is up to the caller.
     */
    public String itemIds;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getItemIds() {
        return itemIds;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }
}
