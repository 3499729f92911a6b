/*
 * Holds a join notice for a group as five nullable fields. The Builder, or CGroupJoinNotifyAdapter
 * during decode, sets the fields, and build makes the immutable message. newBuilder copies every
 * field and unknown tag back into a fresh Builder, so a changed copy can be made while this one
 * stays as it is.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * A user asks to join, or joined, a group.
 */
public final class CGroupJoinNotify extends Message<CGroupJoinNotify, CGroupJoinNotify.Builder> {
    public static final ProtoAdapter<CGroupJoinNotify> ADAPTER = new CGroupJoinNotifyAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long join_uid;

    /**
     * msgid is a UINT64 carried in a signed Long, so an id above Long.MAX_VALUE appears negative
     * here.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String note;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String session;

    /**
     * Arguments follow tags 1 to 5. gid, join_uid and msgid are all Long, so mixing up their order
     * compiles but stores them crosswise.
     */
    public CGroupJoinNotify(Long gid, Long join_uid, Long msgid, String note, String session, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.join_uid = join_uid;
        this.msgid = msgid;
        this.note = note;
        this.session = session;
    }

    @Override
    public CGroupJoinNotify.Builder newBuilder() {
        CGroupJoinNotify.Builder builder = new CGroupJoinNotify.Builder();
        builder.gid = gid;
        builder.joinUid = join_uid;
        builder.msgid = msgid;
        builder.note = note;
        builder.session = session;
        // Without this, unknown tags read from the wire would be lost when the Builder makes a new
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (join_uid != null) builder.append(", join_uid=").append(join_uid);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        if (note != null) builder.append(", note=").append(note);
        if (session != null) builder.append(", session=").append(session);
        // gid=9 with session=s gives 'CGroupJoinNotify{gid=9, session=s}'; the ', ' before gid is
        // what replace swaps for the prefix.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupJoinNotify{").append('}').toString();
    }

    /**
     * Setters return this for chaining, while decode bypasses them and writes the public fields.
     */
    public static final class Builder extends Message.Builder<CGroupJoinNotify, CGroupJoinNotify.Builder> {
        public Long gid;
        public Long joinUid;
        public Long msgid;
        public String note;
        public String session;

        public Builder gid(Long gid) {
            this.gid = gid;
        return this;
    }

        public Builder joinUid(Long joinUid) {
            this.joinUid = joinUid;
        return this;
    }

        public Builder msgid(Long msgid) {
            this.msgid = msgid;
        return this;
    }

        public Builder note(String note) {
            this.note = note;
        return this;
    }

        public Builder session(String session) {
            this.session = session;
        return this;
    }

        @Override
    public CGroupJoinNotify build() {
        return new CGroupJoinNotify(gid, joinUid, msgid, note, session, buildUnknownFields());
    }
    }
}
