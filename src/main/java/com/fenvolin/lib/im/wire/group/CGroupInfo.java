/*
 * Holds one group's record as six nullable fields. The Builder sets fields one at a time and build
 * makes the immutable message. newBuilder goes the other way, copying every field and unknown tag
 * into a fresh Builder, and CGroupInfoAdapter maps each field to its tag, 1 to 6.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * One group: id, name, picture, owner, notes and its last message id.
 */
public final class CGroupInfo extends Message<CGroupInfo, CGroupInfo.Builder> {
    public static final ProtoAdapter<CGroupInfo> ADAPTER = new CGroupInfoAdapter();

    /**
     * Tags are the wire identity of these fields: Java names can change, but a changed tag number
     * no longer matches what peers send.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String headimg;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long owner;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String notes;

    /**
     * UINT64 is unsigned on the wire but Long is signed, so an id above Long.MAX_VALUE shows up
     * here as a negative number.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long last_msgid;

    /**
     * Any argument may be null; a null field is left out when encoded and stays null after decode.
     */
    public CGroupInfo(Long gid, String name, String headimg, Long owner, String notes, Long last_msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.name = name;
        this.headimg = headimg;
        this.owner = owner;
        this.notes = notes;
        this.last_msgid = last_msgid;
    }

    @Override
    public CGroupInfo.Builder newBuilder() {
        CGroupInfo.Builder builder = new CGroupInfo.Builder();
        builder.gid = gid;
        builder.name = name;
        builder.headimg = headimg;
        builder.owner = owner;
        builder.notes = notes;
        builder.lastMsgid = last_msgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (name != null) builder.append(", name=").append(name);
        if (headimg != null) builder.append(", headimg=").append(headimg);
        if (owner != null) builder.append(", owner=").append(owner);
        if (notes != null) builder.append(", notes=").append(notes);
        if (last_msgid != null) builder.append(", last_msgid=").append(last_msgid);
        // Only non-null fields appear: gid=7 with name=a gives 'CGroupInfo{gid=7, name=a}'.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupInfo{").append('}').toString();
    }

    /**
     * The fields are public and may be set directly, as the adapter's decode does. Each setter
     * returns this so calls chain.
     */
    public static final class Builder extends Message.Builder<CGroupInfo, CGroupInfo.Builder> {
        public Long gid;
        public String name;
        public String headimg;
        public Long owner;
        public String notes;
        public Long lastMsgid;

        public Builder gid(Long gid) {
            this.gid = gid;
        return this;
    }

        public Builder name(String name) {
            this.name = name;
        return this;
    }

        public Builder headimg(String headimg) {
            this.headimg = headimg;
        return this;
    }

        public Builder owner(Long owner) {
            this.owner = owner;
        return this;
    }

        public Builder notes(String notes) {
            this.notes = notes;
        return this;
    }

        public Builder lastMsgid(Long lastMsgid) {
            this.lastMsgid = lastMsgid;
        return this;
    }

        @Override
    public CGroupInfo build() {
        // Arguments are passed in constructor order. gid and owner share a type, so swapping them
        // would compile but store them crosswise.
        return new CGroupInfo(gid, name, headimg, owner, notes, lastMsgid, buildUnknownFields());
    }
    }
}
