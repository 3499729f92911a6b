/*
 * Collects user ids for a COfficialGetInfoReq; the list starts empty and mutable, so a build with
 * no uids call passes an empty list.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import java.util.List;

/**
 * Builder for COfficialGetInfoReq.
 */
public final class OfficialGetInfoReqBuilder extends Message.Builder<COfficialGetInfoReq, OfficialGetInfoReqBuilder> {
    public List<Long> uids = Internal.newMutableList();

    /**
     * A null element is rejected with an exception before storing; the caller's own list is kept,
     * so changes to it before build are seen.
     */
    public OfficialGetInfoReqBuilder uids(List<Long> uids) {
        Internal.checkElementsNotNull(uids);
        this.uids = uids;
        return this;
    }

    @Override
    public COfficialGetInfoReq build() {
        return new COfficialGetInfoReq(uids, buildUnknownFields());
    }
}
