/*
 * Builds a CMsgSysGetOfflineMsgReq from four optional fields set by chained setters.
 * CMsgSysGetOfflineMsgReq.newBuilder fills the public fields directly, and its adapter's decode
 * assigns them tag by tag.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;

/**
 * Builder for CMsgSysGetOfflineMsgReq.
 */
public final class SysGetOfflineMsgReqBuilder extends Message.Builder<CMsgSysGetOfflineMsgReq, SysGetOfflineMsgReqBuilder> {
    public Integer msgType;
    public Long cmsgid;
    public Long smsgid;
    public Integer count;

    public SysGetOfflineMsgReqBuilder msgType(Integer msgType) {
        this.msgType = msgType;
        return this;
    }

    public SysGetOfflineMsgReqBuilder cmsgId(Long cmsgid) {
        this.cmsgid = cmsgid;
        return this;
    }

    public SysGetOfflineMsgReqBuilder smsgId(Long smsgid) {
        this.smsgid = smsgid;
        return this;
    }

    public SysGetOfflineMsgReqBuilder count(Integer count) {
        this.count = count;
        return this;
    }

    @Override
    public CMsgSysGetOfflineMsgReq build() {
        // msgType and cmsgid fill the positions of msg_type and cmsgid, then come smsgid and
        // count, matching tag order 1 to 4.
        return new CMsgSysGetOfflineMsgReq(msgType, cmsgid, smsgid, count, buildUnknownFields());
    }
}
