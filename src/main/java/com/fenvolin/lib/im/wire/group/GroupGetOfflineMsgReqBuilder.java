/*
 * Collects gid, nid and count through setters that each return this builder. build() then hands
 * them in that order, with the unknown fields, to CGroupGetOfflineMsgReq.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder for CGroupGetOfflineMsgReq.
 */
public final class GroupGetOfflineMsgReqBuilder extends Message.Builder<CGroupGetOfflineMsgReq, GroupGetOfflineMsgReqBuilder> {
    public Long gid;
    public Long nid;
    /**
     * count is a boxed Integer, so an unset count reaches the request as null rather than 0.
     */
    public Integer count;

    public GroupGetOfflineMsgReqBuilder gid(Long gid) {
        this.gid = gid;
        return this;
    }

    public GroupGetOfflineMsgReqBuilder nid(Long nid) {
        this.nid = nid;
        return this;
    }

    public GroupGetOfflineMsgReqBuilder count(Integer count) {
        this.count = count;
        return this;
    }

    @Override
    public CGroupGetOfflineMsgReq build() {
        return new CGroupGetOfflineMsgReq(gid, nid, count, buildUnknownFields());
    }
}
