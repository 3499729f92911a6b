/*
 * Response holding repeated CustomStatusInfo entries under tag 1, stored in a field named
 * services. The constructor keeps a read-only copy. newBuilder puts a mutable copy into the
 * builder's statuses field together with the unknown fields, and toString lists the entries.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Status of each asked seat.
 */
public final class CCSGetStatusResp extends Message<CCSGetStatusResp, CCSGetStatusRespBuilder> {
    public static final ProtoAdapter<CCSGetStatusResp> ADAPTER = new CCSGetStatusRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.customservice.CustomStatusInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CustomStatusInfo> services;

    public CCSGetStatusResp(List<CustomStatusInfo> services, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // A read-only copy keeps the message unchanged if the caller later edits the list it
        // passed.
        this.services = Internal.immutableCopyOf("services", services);
    }

    @Override
    public CCSGetStatusRespBuilder newBuilder() {
        CCSGetStatusRespBuilder builder = new CCSGetStatusRespBuilder();
        builder.statuses = Internal.copyOf("services", services);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (services != null) builder.append(", services=").append(services);
        // The first two characters, the ", " in front of services, are replaced by the class name
        // and brace; with nothing appended the output is just "CCSGetStatusResp{}".
        return builder.replace(0, Math.min(2, builder.length()), "CCSGetStatusResp{").append('}').toString();
    }
}
