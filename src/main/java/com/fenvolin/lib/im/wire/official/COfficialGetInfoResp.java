/*
 * Holds an immutable list of COfficialInfo entries under repeated tag 1, named official_info on
 * the message and officialInfo on its nested Builder. The Builder starts with an empty mutable
 * list for the adapter's decode to append to. build makes an immutable copy and newBuilder makes a
 * mutable one, so neither side sees the other's later changes.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Info of the asked official accounts.
 */
public final class COfficialGetInfoResp extends Message<COfficialGetInfoResp, COfficialGetInfoResp.Builder> {
    public static final ProtoAdapter<COfficialGetInfoResp> ADAPTER = new COfficialGetInfoRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.official.COfficialInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<COfficialInfo> official_info;

    public COfficialGetInfoResp(List<COfficialInfo> official_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // A null list fails here with a NullPointerException naming official_info.
        this.official_info = Internal.immutableCopyOf("official_info", official_info);
    }

    @Override
    public COfficialGetInfoResp.Builder newBuilder() {
        COfficialGetInfoResp.Builder builder = new COfficialGetInfoResp.Builder();
        builder.officialInfo = Internal.copyOf("official_info", official_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Never null after construction, so a message with no entries prints official_info=[].
        if (official_info != null) builder.append(", official_info=").append(official_info);
        return builder.replace(0, Math.min(2, builder.length()), "COfficialGetInfoResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<COfficialGetInfoResp, COfficialGetInfoResp.Builder> {
        public List<COfficialInfo> officialInfo = Internal.newMutableList();

        /**
         * Checks for null elements, then keeps the caller's own list; the copy happens at build.
         */
        public Builder officialInfo(List<COfficialInfo> officialInfo) {
            Internal.checkElementsNotNull(officialInfo);
            this.officialInfo = officialInfo;
        return this;
    }

        @Override
    public COfficialGetInfoResp build() {
        // Unknown fields collected during decode or added by hand go to the message along with the
        // list.
        return new COfficialGetInfoResp(officialInfo, buildUnknownFields());
    }
    }
}
