/*
 * Builder for the field-less CMsgSetStatusResp; build wraps only the unknown fields gathered so
 * far.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;

/**
 * Builder for CMsgSetStatusResp.
 */
public final class CMsgSetStatusRespBuilder extends Message.Builder<CMsgSetStatusResp, CMsgSetStatusRespBuilder> {

    @Override
    public CMsgSetStatusResp build() {
        return new CMsgSetStatusResp(buildUnknownFields());
    }
}
