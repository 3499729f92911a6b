/*
 * Carries a group id, two user ids and a note as four nullable fields. Values flow from the
 * Builder, or from CGroupJoinAckNotifyAdapter during decode, into this immutable message.
 * newBuilder copies them back, unknown tags included, so a changed copy can be built.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * A join request was answered.
 */
public final class CGroupJoinAckNotify extends Message<CGroupJoinAckNotify, CGroupJoinAckNotify.Builder> {
    public static final ProtoAdapter<CGroupJoinAckNotify> ADAPTER = new CGroupJoinAckNotifyAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    /**
     * Both user ids are UINT64 values read into a signed Long, so a value above Long.MAX_VALUE
     * appears negative.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long join_uid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String note;

    /**
     * Arguments follow tag order 1 to 4. from_uid and join_uid share a type, so swapping them
     * still compiles.
     */
    public CGroupJoinAckNotify(Long gid, Long from_uid, Long join_uid, String note, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.from_uid = from_uid;
        this.join_uid = join_uid;
        this.note = note;
    }

    @Override
    public CGroupJoinAckNotify.Builder newBuilder() {
        CGroupJoinAckNotify.Builder builder = new CGroupJoinAckNotify.Builder();
        builder.gid = gid;
        // Builder fields use camelCase (fromUid, joinUid), while the message fields keep the
        // snake_case wire names.
        builder.fromUid = from_uid;
        builder.joinUid = join_uid;
        builder.note = note;
        // Unknown tags are copied along so a message re-encoded from this Builder still writes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (join_uid != null) builder.append(", join_uid=").append(join_uid);
        if (note != null) builder.append(", note=").append(note);
        // The first present field's leading ', ' is replaced by the prefix: from_uid=2 with
        // note=ok gives 'CGroupJoinAckNotify{from_uid=2, note=ok}'.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupJoinAckNotify{").append('}').toString();
    }

    /**
     * decode assigns these public fields directly, and the chained setters do the same for
     * callers.
     */
    public static final class Builder extends Message.Builder<CGroupJoinAckNotify, CGroupJoinAckNotify.Builder> {
        public Long gid;
        public Long fromUid;
        public Long joinUid;
        public String note;

        public Builder gid(Long gid) {
            this.gid = gid;
        return this;
    }

        public Builder fromUid(Long fromUid) {
            this.fromUid = fromUid;
        return this;
    }

        public Builder joinUid(Long joinUid) {
            this.joinUid = joinUid;
        return this;
    }

        public Builder note(String note) {
            this.note = note;
        return this;
    }

        @Override
    public CGroupJoinAckNotify build() {
        return new CGroupJoinAckNotify(gid, fromUid, joinUid, note, buildUnknownFields());
    }
    }
}
