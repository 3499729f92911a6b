/*
 * Immutable message with three optional unsigned 64-bit values, gid, del_uid and msgid, plus any
 * unknown fields read from the wire. The shared ADAPTER does all encoding and decoding. The nested
 * Builder and newBuilder() move values between message and builder so that a message can be
 * rebuilt with changes. A null field means it was absent.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * A member was removed from a group.
 */
public final class CGroupDeleteMemberNotify extends Message<CGroupDeleteMemberNotify, CGroupDeleteMemberNotify.Builder> {
    /**
     * Every instance passes this single adapter to the base class, and the adapter reads and
     * writes the public fields directly.
     */
    public static final ProtoAdapter<CGroupDeleteMemberNotify> ADAPTER = new CGroupDeleteMemberNotifyAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    /**
     * Java's Long is signed, so an unsigned value of 2^63 or more shows up here as a negative
     * number.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long del_uid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    /**
     * Values are stored as given, null included, and no field is checked.
     */
    public CGroupDeleteMemberNotify(Long gid, Long del_uid, Long msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.del_uid = del_uid;
        this.msgid = msgid;
    }

    @Override
    public CGroupDeleteMemberNotify.Builder newBuilder() {
        CGroupDeleteMemberNotify.Builder builder = new CGroupDeleteMemberNotify.Builder();
        builder.gid = gid;
        builder.delUid = del_uid;
        builder.msgid = msgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (del_uid != null) builder.append(", del_uid=").append(del_uid);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        return builder.replace(0, Math.min(2, builder.length()), "CGroupDeleteMemberNotify{").append('}').toString();
    }

    /**
     * Mutable counterpart whose public fields the adapter fills directly while decoding. Each
     * setter returns this so calls can be chained.
     */
    public static final class Builder extends Message.Builder<CGroupDeleteMemberNotify, CGroupDeleteMemberNotify.Builder> {
        public Long gid;
        public Long delUid;
        public Long msgid;

        public Builder gid(Long gid) {
            this.gid = gid;
        return this;
    }

        public Builder delUid(Long delUid) {
            this.delUid = delUid;
        return this;
    }

        public Builder msgid(Long msgid) {
            this.msgid = msgid;
        return this;
    }

        @Override
    public CGroupDeleteMemberNotify build() {
        return new CGroupDeleteMemberNotify(gid, delUid, msgid, buildUnknownFields());
    }
    }
}
