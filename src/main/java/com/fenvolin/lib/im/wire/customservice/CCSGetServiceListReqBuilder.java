package com.fenvolin.lib.im.wire.customservice;

import com.android.internal.util.Predicate;
import com.squareup.wire.Message;

/**
 * Builder for a request with no declared fields. buildReq carries only the unknown fields
 * collected so far.
 */
public final class CCSGetServiceListReqBuilder extends Message.Builder<CCSGetServiceListReq, CCSGetServiceListReqBuilder> {
    static {
        // Never true at runtime; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
