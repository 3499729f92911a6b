/*
 * Immutable Wire message describing an official account, with fields on tags 1 to 6. uid is
 * unsigned 64-bit, type is unsigned 32-bit, and sid, headimg, memo and info_url are strings. The
 * nested Builder holds the same six values as mutable public fields with chainable setters. build
 * passes them, plus the collected unknown fields, to the constructor, and newBuilder copies a
 * message back into a fresh Builder. ADAPTER handles the wire form.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * One official account.
 */
public final class COfficialInfo extends Message<COfficialInfo, COfficialInfo.Builder> {
    public static final ProtoAdapter<COfficialInfo> ADAPTER = new COfficialInfoAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    /**
     * Strings, like the numbers, may be null, and only non-null fields are encoded or printed.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer type;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String headimg;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String memo;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String info_url;

    /**
     * Parameters follow tag order, and build calls this with the Builder's values in the same
     * order. Adding a field therefore means updating the constructor, build, newBuilder and the
     * adapter together.
     */
    public COfficialInfo(Long uid, String sid, Integer type, String headimg, String memo, String info_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.sid = sid;
        this.type = type;
        this.headimg = headimg;
        this.memo = memo;
        this.info_url = info_url;
    }

    @Override
    public COfficialInfo.Builder newBuilder() {
        COfficialInfo.Builder builder = new COfficialInfo.Builder();
        builder.uid = uid;
        builder.sid = sid;
        builder.type = type;
        builder.headimg = headimg;
        builder.memo = memo;
        // The builder spells this field infoUrl while the message uses info_url.
        builder.infoUrl = info_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (sid != null) builder.append(", sid=").append(sid);
        if (type != null) builder.append(", type=").append(type);
        if (headimg != null) builder.append(", headimg=").append(headimg);
        if (memo != null) builder.append(", memo=").append(memo);
        if (info_url != null) builder.append(", info_url=").append(info_url);
        // For uid=7 and sid "a" the result is COfficialInfo{uid=7, sid=a}. Strings are printed as
        // they are, without quotes.
        return builder.replace(0, Math.min(2, builder.length()), "COfficialInfo{").append('}').toString();
    }

    /**
     * Setters accept null, which clears a field so it is dropped from the encoding.
     */
    public static final class Builder extends Message.Builder<COfficialInfo, COfficialInfo.Builder> {
        public Long uid;
        public String sid;
        public Integer type;
        public String headimg;
        public String memo;
        public String infoUrl;

        public Builder uid(Long uid) {
            this.uid = uid;
        return this;
    }

        public Builder sid(String sid) {
            this.sid = sid;
        return this;
    }

        public Builder type(Integer type) {
            this.type = type;
        return this;
    }

        public Builder headimg(String headimg) {
            this.headimg = headimg;
        return this;
    }

        public Builder memo(String memo) {
            this.memo = memo;
        return this;
    }

        public Builder infoUrl(String infoUrl) {
            this.infoUrl = infoUrl;
        return this;
    }

        @Override
    public COfficialInfo build() {
        // No field is required, so build succeeds even with everything null.
        return new COfficialInfo(uid, sid, type, headimg, memo, infoUrl, buildUnknownFields());
    }
    }
}
