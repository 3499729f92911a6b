/*
 * Accumulates CustomServiceInfo entries and unknown fields for a CCSGetServiceListResp; build
 * delegates to buildResp.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

public final class CCSGetServiceListRespBuilder extends Message.Builder<CCSGetServiceListResp, CCSGetServiceListRespBuilder> {
    /**
     * Starts as an empty mutable list, so the decoder can append to it directly without a setter.
     */
    public List<CustomServiceInfo> services = Internal.newMutableList();

    public CCSGetServiceListRespBuilder() {
    }

    @Override
    public CCSGetServiceListResp build() {
        return this.buildResp();
    }

    public CCSGetServiceListResp buildResp() {
        return new CCSGetServiceListResp(this.services, this.buildUnknownFields());
    }
}
