/*
 * Wire-style builder that gathers a request's id and user type through chained setters and turns
 * them into a CUserExchangeUIDReq; any field left unset reaches the message as null.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;

/**
 * Builder for CUserExchangeUIDReq.
 */
public final class ExchangeUidReqBuilder extends Message.Builder<CUserExchangeUIDReq, ExchangeUidReqBuilder> {
    public String id;
    public Integer userType;

    public ExchangeUidReqBuilder id(String id) {
        this.id = id;
        return this;
    }

    public ExchangeUidReqBuilder userType(Integer userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public CUserExchangeUIDReq build() {
        // Unknown fields kept by the base builder are carried into the message as well.
        return new CUserExchangeUIDReq(id, userType, buildUnknownFields());
    }
}
