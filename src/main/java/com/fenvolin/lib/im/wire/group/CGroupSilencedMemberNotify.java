/*
 * Holds a group id, a member id and a turn value as an immutable Wire message, each null when
 * absent. The nested Builder gathers values, and build() passes them with any unknown fields to
 * the constructor. newBuilder() copies a message back for editing, and the static ADAPTER is
 * handed to the superclass constructor.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * A member was silenced (turn 1) or allowed to speak again.
 */
public final class CGroupSilencedMemberNotify extends Message<CGroupSilencedMemberNotify, CGroupSilencedMemberNotify.Builder> {
    public static final ProtoAdapter<CGroupSilencedMemberNotify> ADAPTER = new CGroupSilencedMemberNotifyAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long sil_uid;

    /**
     * turn is an unsigned 64-bit field held in a Long, like gid and sil_uid; nothing in this class
     * limits it to particular values.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long turn;

    public CGroupSilencedMemberNotify(Long gid, Long sil_uid, Long turn, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.sil_uid = sil_uid;
        this.turn = turn;
    }

    @Override
    public CGroupSilencedMemberNotify.Builder newBuilder() {
        CGroupSilencedMemberNotify.Builder builder = new CGroupSilencedMemberNotify.Builder();
        builder.gid = gid;
        // sil_uid maps to the builder's silUid. An added or renamed field must change here and in
        // build() together.
        builder.silUid = sil_uid;
        builder.turn = turn;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (sil_uid != null) builder.append(", sil_uid=").append(sil_uid);
        if (turn != null) builder.append(", turn=").append(turn);
        // gid 4 and turn 1 give CGroupSilencedMemberNotify{gid=4, turn=1}; with nothing set the
        // result is CGroupSilencedMemberNotify{}.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupSilencedMemberNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CGroupSilencedMemberNotify, CGroupSilencedMemberNotify.Builder> {
        public Long gid;
        public Long silUid;
        public Long turn;

        public Builder gid(Long gid) {
            this.gid = gid;
        return this;
    }

        public Builder silUid(Long silUid) {
            this.silUid = silUid;
        return this;
    }

        public Builder turn(Long turn) {
            this.turn = turn;
        return this;
    }

        @Override
    public CGroupSilencedMemberNotify build() {
        // Null fields stay null; the builder does no checks or defaults.
        return new CGroupSilencedMemberNotify(gid, silUid, turn, buildUnknownFields());
    }
    }
}
