/*
 * Holds a group id, a user id and a nickname as an immutable Wire message, each null when absent.
 * The nested Builder gathers values, and build() hands them with any unknown fields to the
 * constructor. newBuilder() copies a message back into a Builder, and ADAPTER encodes and decodes
 * by the annotation tags.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * A member changed the nickname in a group.
 */
public final class CGroupSetNicknameNotify extends Message<CGroupSetNicknameNotify, CGroupSetNicknameNotify.Builder> {
    public static final ProtoAdapter<CGroupSetNicknameNotify> ADAPTER = new CGroupSetNicknameNotifyAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    /**
     * Sent as UTF-8 after a length prefix; an empty nickname is still written, and only null omits
     * the field.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    public CGroupSetNicknameNotify(Long gid, Long uid, String nickname, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.uid = uid;
        this.nickname = nickname;
    }

    @Override
    public CGroupSetNicknameNotify.Builder newBuilder() {
        CGroupSetNicknameNotify.Builder builder = new CGroupSetNicknameNotify.Builder();
        builder.gid = gid;
        builder.uid = uid;
        builder.nickname = nickname;
        // Carrying the unknown fields over keeps undeclared tags through an edit and rebuild.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (uid != null) builder.append(", uid=").append(uid);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        // Only present fields print: uid 7 with nickname x gives CGroupSetNicknameNotify{uid=7,
        // nickname=x}.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupSetNicknameNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CGroupSetNicknameNotify, CGroupSetNicknameNotify.Builder> {
        public Long gid;
        public Long uid;
        public String nickname;

        public Builder gid(Long gid) {
            this.gid = gid;
        return this;
    }

        public Builder uid(Long uid) {
            this.uid = uid;
        return this;
    }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
        return this;
    }

        @Override
    public CGroupSetNicknameNotify build() {
        // Null fields stay null; nothing is defaulted or validated.
        return new CGroupSetNicknameNotify(gid, uid, nickname, buildUnknownFields());
    }
    }
}
