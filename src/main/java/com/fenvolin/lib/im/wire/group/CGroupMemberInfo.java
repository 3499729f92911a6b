/*
 * Holds one group member's record as an immutable Wire message whose four fields are each null
 * when absent. Callers fill the nested Builder and call build(), which hands its fields and
 * collected unknown fields to the constructor. newBuilder() goes the other way, so a copy can be
 * edited and rebuilt. The shared ADAPTER reads and writes the fields by the tags in their
 * annotations.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * One member of a group.
 */
public final class CGroupMemberInfo extends Message<CGroupMemberInfo, CGroupMemberInfo.Builder> {
    public static final ProtoAdapter<CGroupMemberInfo> ADAPTER = new CGroupMemberInfoAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long member_uid;

    /**
     * Carried as unsigned 32 bits in a signed Integer, so a wire value of 4294967295 reads as -1;
     * silenced is held the same way.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer member_type;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nickname;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer silenced;

    public CGroupMemberInfo(Long member_uid, Integer member_type, String nickname, Integer silenced, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.member_uid = member_uid;
        this.member_type = member_type;
        this.nickname = nickname;
        this.silenced = silenced;
    }

    @Override
    public CGroupMemberInfo.Builder newBuilder() {
        CGroupMemberInfo.Builder builder = new CGroupMemberInfo.Builder();
        builder.memberUid = member_uid;
        builder.memberType = member_type;
        builder.nickname = nickname;
        builder.silenced = silenced;
        // Copying the unknown fields keeps tags this class does not declare, so a decode, edit and
        // re-encode does not drop them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (member_uid != null) builder.append(", member_uid=").append(member_uid);
        if (member_type != null) builder.append(", member_type=").append(member_type);
        if (nickname != null) builder.append(", nickname=").append(nickname);
        if (silenced != null) builder.append(", silenced=").append(silenced);
        // Every present field adds a piece that starts with ', '; replacing the first two
        // characters swaps that separator for the class name. With only member_uid=7 set this
        // gives CGroupMemberInfo{member_uid=7}. With no fields the length is 0, so the prefix is
        // just inserted and the result is CGroupMemberInfo{}.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupMemberInfo{").append('}').toString();
    }

    /**
     * The adapter's decode assigns these public fields directly; the setters do the same and
     * return this for chaining.
     */
    public static final class Builder extends Message.Builder<CGroupMemberInfo, CGroupMemberInfo.Builder> {
        public Long memberUid;
        public Integer memberType;
        public String nickname;
        public Integer silenced;

        public Builder memberUid(Long memberUid) {
            this.memberUid = memberUid;
        return this;
    }

        public Builder memberType(Integer memberType) {
            this.memberType = memberType;
        return this;
    }

        public Builder nickname(String nickname) {
            this.nickname = nickname;
        return this;
    }

        public Builder silenced(Integer silenced) {
            this.silenced = silenced;
        return this;
    }

        @Override
    public CGroupMemberInfo build() {
        return new CGroupMemberInfo(memberUid, memberType, nickname, silenced, buildUnknownFields());
    }
    }
}
