/*
 * Collects gid, and msgid through the setter msgId, then builds a CGroupMsgSendAckReq from them
 * and the unknown fields. Values that were never set stay null.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder for CGroupMsgSendAckReq.
 */
public final class GroupMsgSendAckReqBuilder extends Message.Builder<CGroupMsgSendAckReq, GroupMsgSendAckReqBuilder> {
    public Long gid;
    public Long msgid;

    public GroupMsgSendAckReqBuilder gid(Long gid) {
        this.gid = gid;
        return this;
    }

    public GroupMsgSendAckReqBuilder msgId(Long msgid) {
        this.msgid = msgid;
        return this;
    }

    @Override
    public CGroupMsgSendAckReq build() {
        return new CGroupMsgSendAckReq(gid, msgid, buildUnknownFields());
    }
}
