package com.fenvolin.lib.im.wire.customservice;

import com.android.internal.util.Predicate;
import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

public final class CCSGetStatusRespBuilder extends Message.Builder<CCSGetStatusResp, CCSGetStatusRespBuilder> {
    /**
     * Begins empty and mutable. If nothing was added, buildResp passes an empty list rather than
     * null.
     */
    public List<CustomStatusInfo> statuses = Internal.newMutableList();

    static {
        // Never true at runtime; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public CCSGetStatusRespBuilder() {
    }

    @Override
    public CCSGetStatusResp build() {
        return this.buildResp();
    }

    public CCSGetStatusResp buildResp() {
        return new CCSGetStatusResp(this.statuses, this.buildUnknownFields());
    }
}
