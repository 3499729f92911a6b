/*
 * Collects gid and nid with setters that return the builder for chaining. build() then passes them
 * in that order, with unknown fields, to CGroupNotifyAckReq.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder for CGroupNotifyAckReq.
 */
public final class GroupNotifyAckReqBuilder extends Message.Builder<CGroupNotifyAckReq, GroupNotifyAckReqBuilder> {
    public Long gid;
    public Long nid;

    public GroupNotifyAckReqBuilder gid(Long gid) {
        this.gid = gid;
        return this;
    }

    public GroupNotifyAckReqBuilder nid(Long nid) {
        this.nid = nid;
        return this;
    }

    @Override
    public CGroupNotifyAckReq build() {
        return new CGroupNotifyAckReq(gid, nid, buildUnknownFields());
    }
}
