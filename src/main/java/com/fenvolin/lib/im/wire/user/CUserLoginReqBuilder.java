/*
 * Mutable builder for CUserLoginReq with five public fields. Each setter overwrites one field and
 * returns this builder for chaining; the adapter's decode and the message's newBuilder write the
 * fields directly, and build passes them with the gathered unknown fields to the message
 * constructor.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import okio.ByteString;

/**
 * Builder for CUserLoginReq.
 */
public final class CUserLoginReqBuilder extends Message.Builder<CUserLoginReq, CUserLoginReqBuilder> {
    public String account;
    public String ticket;
    public EConstPBUserTypes userType;
    public String deviceInfo;
    public ByteString info;

    public CUserLoginReqBuilder account(String account) {
        this.account = account;
        return this;
    }

    public CUserLoginReqBuilder ticket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public CUserLoginReqBuilder userType(EConstPBUserTypes userType) {
        this.userType = userType;
        return this;
    }

    public CUserLoginReqBuilder deviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public CUserLoginReqBuilder info(ByteString info) {
        this.info = info;
        return this;
    }

    @Override
    public CUserLoginReq build() {
        // Nothing is checked here: any field left unset, even all five, reaches the message as
        // null and is omitted when encoded.
        return new CUserLoginReq(account, ticket, userType, deviceInfo, info, buildUnknownFields());
    }
}
