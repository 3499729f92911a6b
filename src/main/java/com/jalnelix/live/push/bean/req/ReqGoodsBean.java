/*
 * Paging and search request for the anchor's goods: page and limit pick the slice, and keyword
 * narrows it. As with every BaseRequest, entries added with put go into the envelope context, not
 * into this body.
 */
package com.jalnelix.live.push.bean.req;

import com.jalnelix.vap.android.BaseRequest;

/**
 * Request for getMyItems: one page of the anchor's goods, or those whose name holds the keyword.
 */
public class ReqGoodsBean extends BaseRequest {
    public String anchorId;
    public int page;
    public int limit;
    /**
     * Left null, the keyword is absent from the body, since fastjson leaves out null fields by
     * default.
     */
    public String keyword;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
