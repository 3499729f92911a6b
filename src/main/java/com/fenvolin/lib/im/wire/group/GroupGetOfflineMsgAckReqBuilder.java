/*
 * Collects gid and mid through chainable setters and passes them, in that order, with the
 * builder's unknown fields to the CGroupGetOfflineMsgAckReq constructor. Values that were never
 * set stay null.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder for CGroupGetOfflineMsgAckReq.
 */
public final class GroupGetOfflineMsgAckReqBuilder extends Message.Builder<CGroupGetOfflineMsgAckReq, GroupGetOfflineMsgAckReqBuilder> {
    public Long gid;
    public Long mid;

    public GroupGetOfflineMsgAckReqBuilder gid(Long gid) {
        this.gid = gid;
        return this;
    }

    public GroupGetOfflineMsgAckReqBuilder mid(Long mid) {
        this.mid = mid;
        return this;
    }

    @Override
    public CGroupGetOfflineMsgAckReq build() {
        return new CGroupGetOfflineMsgAckReq(gid, mid, buildUnknownFields());
    }
}
