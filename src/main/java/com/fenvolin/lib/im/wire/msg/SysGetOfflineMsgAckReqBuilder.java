/*
 * Builds a CMsgSysGetOfflineMsgAckReq from an optional Integer and an optional Long set by chained
 * setters, with unknown fields passed through. Nothing is validated, so unset fields reach the
 * message as null.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;

/**
 * Builder for CMsgSysGetOfflineMsgAckReq.
 */
public final class SysGetOfflineMsgAckReqBuilder extends Message.Builder<CMsgSysGetOfflineMsgAckReq, SysGetOfflineMsgAckReqBuilder> {
    public Integer msgType;
    public Long cmsgid;

    public SysGetOfflineMsgAckReqBuilder msgType(Integer msgType) {
        this.msgType = msgType;
        return this;
    }

    public SysGetOfflineMsgAckReqBuilder cmsgId(Long cmsgid) {
        this.cmsgid = cmsgid;
        return this;
    }

    @Override
    public CMsgSysGetOfflineMsgAckReq build() {
        return new CMsgSysGetOfflineMsgAckReq(msgType, cmsgid, buildUnknownFields());
    }
}
