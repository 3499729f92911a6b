/*
 * Builds a CCSGetServiceListReq from unknown fields alone; build and buildReq are interchangeable.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

public final class CCSGetServiceListReqBuilder extends Message.Builder<CCSGetServiceListReq, CCSGetServiceListReqBuilder> {
    public CCSGetServiceListReqBuilder() {
    }

    @Override
    public CCSGetServiceListReq build() {
        return this.buildReq();
    }

    public CCSGetServiceListReq buildReq() {
        return new CCSGetServiceListReq(this.buildUnknownFields());
    }
}
