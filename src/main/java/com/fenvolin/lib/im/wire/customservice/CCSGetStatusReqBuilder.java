/*
 * Collects the ids and unknown fields for a CCSGetStatusReq; build delegates to buildReq.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

public final class CCSGetStatusReqBuilder extends Message.Builder<CCSGetStatusReq, CCSGetStatusReqBuilder> {
    /**
     * Starts empty and mutable, so the decoder can append ids directly.
     */
    public List<Long> uids = Internal.newMutableList();

    public CCSGetStatusReqBuilder() {
    }

    @Override
    public CCSGetStatusReq build() {
        return this.buildReq();
    }

    public CCSGetStatusReqBuilder setUids(List<Long> uids) {
        // Rejects a list containing null elements before it replaces the current one. The list
        // passed in is then stored as given.
        Internal.checkElementsNotNull(uids);
        this.uids = uids;
        return this;
    }

    public CCSGetStatusReq buildReq() {
        return new CCSGetStatusReq(this.uids, this.buildUnknownFields());
    }
}
