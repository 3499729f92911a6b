/*
 * Response carrying a repeated list of CustomServiceInfo entries under tag 1, held in services.
 * The constructor keeps a read-only copy of the list. newBuilder hands a mutable copy and the
 * unknown fields to a new builder. toString prints the list, and ADAPTER is the codec Wire uses to
 * read and write the message.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Customer-service seats of the shop.
 */
public final class CCSGetServiceListResp extends Message<CCSGetServiceListResp, CCSGetServiceListRespBuilder> {
    public static final ProtoAdapter<CCSGetServiceListResp> ADAPTER = new CCSGetServiceListRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.customservice.CustomServiceInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CustomServiceInfo> services;

    public CCSGetServiceListResp(List<CustomServiceInfo> services, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf gives the message its own read-only list, so later changes to
        // the caller's list do not reach this message.
        this.services = Internal.immutableCopyOf("services", services);
    }

    @Override
    public CCSGetServiceListRespBuilder newBuilder() {
        CCSGetServiceListRespBuilder builder = new CCSGetServiceListRespBuilder();
        builder.services = Internal.copyOf("services", services);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Example: with two entries the builder holds ", services=[a, b]", and its first two
        // characters ", " are then swapped for "CCSGetServiceListResp{", giving
        // "CCSGetServiceListResp{services=[a, b]}".
        if (services != null) builder.append(", services=").append(services);
        return builder.replace(0, Math.min(2, builder.length()), "CCSGetServiceListResp{").append('}').toString();
    }
}
