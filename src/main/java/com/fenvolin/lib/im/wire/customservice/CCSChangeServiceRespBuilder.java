/*
 * Builds a CCSChangeServiceResp holding only the unknown fields gathered while decoding; build and
 * buildResp produce the same result.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;

public final class CCSChangeServiceRespBuilder extends Message.Builder<CCSChangeServiceResp, CCSChangeServiceRespBuilder> {
    public CCSChangeServiceRespBuilder() {
    }

    @Override
    public CCSChangeServiceResp build() {
        return this.buildResp();
    }

    public CCSChangeServiceResp buildResp() {
        return new CCSChangeServiceResp(this.buildUnknownFields());
    }
}
