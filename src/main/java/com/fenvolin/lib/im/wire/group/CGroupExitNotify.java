/*
 * Immutable message with two optional unsigned 64-bit values, gid and exit_uid, plus any unknown
 * fields from the wire. The shared ADAPTER encodes and decodes it. The nested Builder and
 * newBuilder() move values both ways so that a copy can be changed and rebuilt.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * A member left a group.
 */
public final class CGroupExitNotify extends Message<CGroupExitNotify, CGroupExitNotify.Builder> {
    public static final ProtoAdapter<CGroupExitNotify> ADAPTER = new CGroupExitNotifyAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    /**
     * Unsigned on the wire but held in a signed Long, so values of 2^63 or more read as negative.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long exit_uid;

    /**
     * No field is checked; null means the field is absent and is left out when encoding.
     */
    public CGroupExitNotify(Long gid, Long exit_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.exit_uid = exit_uid;
    }

    @Override
    public CGroupExitNotify.Builder newBuilder() {
        // exit_uid maps to the builder field exitUid. Unknown fields are copied so that
        // re-encoding keeps them.
        CGroupExitNotify.Builder builder = new CGroupExitNotify.Builder();
        builder.gid = gid;
        builder.exitUid = exit_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // The ", " before the first present field is swapped for the header. For example, ",
        // gid=7, exit_uid=9" becomes "CGroupExitNotify{gid=7, exit_uid=9}", and an empty message
        // gives "CGroupExitNotify{}".
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (exit_uid != null) builder.append(", exit_uid=").append(exit_uid);
        return builder.replace(0, Math.min(2, builder.length()), "CGroupExitNotify{").append('}').toString();
    }

    /**
     * The adapter writes these public fields directly during decode, and build() passes them on
     * unchecked.
     */
    public static final class Builder extends Message.Builder<CGroupExitNotify, CGroupExitNotify.Builder> {
        public Long gid;
        public Long exitUid;

        public Builder gid(Long gid) {
            this.gid = gid;
        return this;
    }

        public Builder exitUid(Long exitUid) {
            this.exitUid = exitUid;
        return this;
    }

        @Override
    public CGroupExitNotify build() {
        return new CGroupExitNotify(gid, exitUid, buildUnknownFields());
    }
    }
}
