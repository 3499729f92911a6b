/*
 * Holds an immutable list of COfficialInfo entries under repeated tag 1. The nested Builder starts
 * with an empty mutable list that the adapter's decode appends to. build copies that list into an
 * immutable one on the message, and newBuilder copies it back out, so edits to a builder never
 * reach an existing message.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Official accounts the user follows.
 */
public final class COfficialGetContactListResp extends Message<COfficialGetContactListResp, COfficialGetContactListResp.Builder> {
    public static final ProtoAdapter<COfficialGetContactListResp> ADAPTER = new COfficialGetContactListRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.official.COfficialInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<COfficialInfo> contacts;

    public COfficialGetContactListResp(List<COfficialInfo> contacts, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // A null list is rejected here with a NullPointerException naming contacts.
        this.contacts = Internal.immutableCopyOf("contacts", contacts);
    }

    @Override
    public COfficialGetContactListResp.Builder newBuilder() {
        COfficialGetContactListResp.Builder builder = new COfficialGetContactListResp.Builder();
        builder.contacts = Internal.copyOf("contacts", contacts);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // contacts is never null after the constructor, so an empty list still prints as
        // contacts=[].
        if (contacts != null) builder.append(", contacts=").append(contacts);
        return builder.replace(0, Math.min(2, builder.length()), "COfficialGetContactListResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<COfficialGetContactListResp, COfficialGetContactListResp.Builder> {
        public List<COfficialInfo> contacts = Internal.newMutableList();

        /**
         * Rejects a list with a null element, then keeps that very list rather than a copy; the
         * copy is made at build.
         */
        public Builder contacts(List<COfficialInfo> contacts) {
            Internal.checkElementsNotNull(contacts);
            this.contacts = contacts;
        return this;
    }

        @Override
    public COfficialGetContactListResp build() {
        // Unknown fields collected during decode or added by hand go to the message along with the
        // list.
        return new COfficialGetContactListResp(contacts, buildUnknownFields());
    }
    }
}
