/*
 * Builds a request that has no fields of its own; build carries over only the unknown fields
 * gathered by this builder.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;

/**
 * Builder for COfficialGetContactListReq.
 */
public final class GetOfficialContactListReqBuilder extends Message.Builder<COfficialGetContactListReq, GetOfficialContactListReqBuilder> {

    @Override
    public COfficialGetContactListReq build() {
        return new COfficialGetContactListReq(buildUnknownFields());
    }
}
