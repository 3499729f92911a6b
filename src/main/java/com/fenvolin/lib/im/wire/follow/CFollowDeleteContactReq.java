/*
 * Request holding one optional unsigned 64-bit user id under tag 1. The constructor stores it as
 * given. newBuilder copies it and the unknown fields into a FollowDeleteContactReqBuilder, and
 * toString prints it only when set.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Removes a contact.
 */
public final class CFollowDeleteContactReq extends Message<CFollowDeleteContactReq, FollowDeleteContactReqBuilder> {
    public static final ProtoAdapter<CFollowDeleteContactReq> ADAPTER = new CFollowDeleteContactReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    public CFollowDeleteContactReq(Long uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
    }

    @Override
    public FollowDeleteContactReqBuilder newBuilder() {
        FollowDeleteContactReqBuilder builder = new FollowDeleteContactReqBuilder();
        builder.uid = uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Example: uid 42 yields ", uid=42", whose leading ", " becomes
        // "CFollowDeleteContactReq{", giving "CFollowDeleteContactReq{uid=42}".
        if (uid != null) builder.append(", uid=").append(uid);
        return builder.replace(0, Math.min(2, builder.length()), "CFollowDeleteContactReq{").append('}').toString();
    }
}
