/*
 * Collects CustomStatusInfo entries and unknown fields for a CCSGetStatusResp; build and buildResp
 * return the same message.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

public final class CCSGetStatusRespBuilder extends Message.Builder<CCSGetStatusResp, CCSGetStatusRespBuilder> {
    /**
     * Starts as an empty mutable list, so entries can be appended without a setter.
     */
    public List<CustomStatusInfo> statuses = Internal.newMutableList();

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
