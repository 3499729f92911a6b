/*
 * Builds a CMsgClearUnreadByUidReq holding one optional Long, plus any unknown fields added to the
 * builder. Nothing is checked, so a null fromUid reaches the message as null.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;

/**
 * Builder for CMsgClearUnreadByUidReq.
 */
public final class ClearUnreadByUidReqBuilder extends Message.Builder<CMsgClearUnreadByUidReq, ClearUnreadByUidReqBuilder> {
    public Long fromUid;

    public ClearUnreadByUidReqBuilder fromUid(Long fromUid) {
        this.fromUid = fromUid;
        return this;
    }

    @Override
    public CMsgClearUnreadByUidReq build() {
        return new CMsgClearUnreadByUidReq(fromUid, buildUnknownFields());
    }
}
