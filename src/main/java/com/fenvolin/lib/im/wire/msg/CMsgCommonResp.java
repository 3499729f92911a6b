/*
 * Wire message with no declared fields: it carries only unknown bytes, which newBuilder copies
 * into a CMsgCommonRespBuilder.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Empty answer.
 */
public final class CMsgCommonResp extends Message<CMsgCommonResp, CMsgCommonRespBuilder> {
    public static final ProtoAdapter<CMsgCommonResp> ADAPTER = new CMsgCommonRespAdapter();

    public CMsgCommonResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CMsgCommonRespBuilder newBuilder() {
        CMsgCommonRespBuilder builder = new CMsgCommonRespBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty here, so min(2, 0) = 0 and replace only inserts. The result
        // is "CMsgCommonResp{}" whatever unknown fields the message holds.
        return builder.replace(0, Math.min(2, builder.length()), "CMsgCommonResp{").append('}').toString();
    }
}
