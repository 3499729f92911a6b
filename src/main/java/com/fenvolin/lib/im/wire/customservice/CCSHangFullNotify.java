/*
 * Pushed message with a single optional string under tag 1, held in data. The constructor stores
 * it as given. newBuilder copies it and the unknown fields into a builder, and toString shows it
 * only when it is set.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Pushed when every seat is busy.
 */
public final class CCSHangFullNotify extends Message<CCSHangFullNotify, CCSHangFullNotifyBuilder> {
    public static final ProtoAdapter<CCSHangFullNotify> ADAPTER = new CCSHangFullNotifyAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data;

    public CCSHangFullNotify(String data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data = data;
    }

    @Override
    public CCSHangFullNotifyBuilder newBuilder() {
        CCSHangFullNotifyBuilder builder = new CCSHangFullNotifyBuilder();
        builder.data = data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null data adds nothing, giving "CCSHangFullNotify{}"; a value "x" gives ", data=x",
        // whose leading ", " becomes "CCSHangFullNotify{", for "CCSHangFullNotify{data=x}".
        if (data != null) builder.append(", data=").append(data);
        return builder.replace(0, Math.min(2, builder.length()), "CCSHangFullNotify{").append('}').toString();
    }
}
