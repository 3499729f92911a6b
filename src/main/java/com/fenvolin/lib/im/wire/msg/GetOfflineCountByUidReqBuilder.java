/*
 * Collects a list of uids and a type, then passes both with the collected unknown fields to the
 * CMsgGetOfflineCountByUidReq constructor.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

public final class GetOfflineCountByUidReqBuilder extends Message.Builder<CMsgGetOfflineCountByUidReq, GetOfflineCountByUidReqBuilder> {
    public List<Long> uids;
    public Integer type;

    public GetOfflineCountByUidReqBuilder() {
        // No setter exists for uids, so callers add to this mutable list directly; starting it
        // non-null means build never receives a null list.
        this.uids = Internal.newMutableList();
    }

    public GetOfflineCountByUidReqBuilder setType(final Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public CMsgGetOfflineCountByUidReq build() {
        return new CMsgGetOfflineCountByUidReq(this.uids, this.type, this.buildUnknownFields());
    }
}
