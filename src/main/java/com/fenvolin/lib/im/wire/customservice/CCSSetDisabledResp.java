/*
 * Represents a reply with no declared fields. Only the unknown bytes decoded by ADAPTER are kept,
 * and newBuilder carries them over.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CCSSetDisabledResp extends Message<CCSSetDisabledResp, CCSSetDisabledRespBuilder> {
    public static final ProtoAdapter<CCSSetDisabledResp> ADAPTER = new CCSSetDisabledRespAdapter();

    private static final long serialVersionUID = 0L;

    public CCSSetDisabledResp() {
        this(ByteString.EMPTY);
    }

    public CCSSetDisabledResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CCSSetDisabledRespBuilder newBuilder() {
        CCSSetDisabledRespBuilder builder = new CCSSetDisabledRespBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Any two instances are equal and hash to 0, whatever unknown bytes they hold, so equals and
     * hashCode agree.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof CCSSetDisabledResp;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        // The buffer is empty, so replace only inserts the header. The result is always
        // "CCSSetDisabledResp{}".
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "CCSSetDisabledResp{").append('}').toString();
    }
}
