/*
 * Gathers the five values of a CGroupJoinAckReq through chainable setters. build() passes them in
 * constructor order gid, fromUid, ackType, reason, msg, followed by the unknown fields.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder for CGroupJoinAckReq.
 */
public final class GroupJoinAckReqBuilder extends Message.Builder<CGroupJoinAckReq, GroupJoinAckReqBuilder> {
    public Long gid;
    public Long fromUid;
    /**
     * ackType is a raw Integer and EConstGroupJoinAckType is not used here, so any number is
     * accepted; that enum's getValue() yields 1 or 2.
     */
    public Integer ackType;
    public String reason;
    public String msg;

    public GroupJoinAckReqBuilder gid(Long gid) {
        this.gid = gid;
        return this;
    }

    public GroupJoinAckReqBuilder fromUid(Long fromUid) {
        this.fromUid = fromUid;
        return this;
    }

    public GroupJoinAckReqBuilder ackType(Integer ackType) {
        this.ackType = ackType;
        return this;
    }

    public GroupJoinAckReqBuilder reason(String reason) {
        this.reason = reason;
        return this;
    }

    public GroupJoinAckReqBuilder msg(String msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public CGroupJoinAckReq build() {
        return new CGroupJoinAckReq(gid, fromUid, ackType, reason, msg, buildUnknownFields());
    }
}
