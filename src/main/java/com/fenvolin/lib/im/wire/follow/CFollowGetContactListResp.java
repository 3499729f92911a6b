/*
 * Response carrying two repeated lists of CContactInfo, contacts under tag 1 and del_contacts
 * under tag 2, plus an optional unsigned 64-bit time under tag 3. The nested Builder starts both
 * lists empty and mutable so the adapter can append entries as it decodes. build passes the lists
 * to the constructor, which keeps read-only copies. newBuilder goes the other way, handing mutable
 * copies of both lists and the unknown fields to a new Builder.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Contacts changed and removed since the asked time, and the time of this answer.
 */
public final class CFollowGetContactListResp extends Message<CFollowGetContactListResp, CFollowGetContactListResp.Builder> {
    public static final ProtoAdapter<CFollowGetContactListResp> ADAPTER = new CFollowGetContactListRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.follow.CContactInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CContactInfo> contacts;

    @WireField(
            tag = 2,
            adapter = "com.fenvolin.lib.im.wire.follow.CContactInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CContactInfo> del_contacts;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    public CFollowGetContactListResp(List<CContactInfo> contacts, List<CContactInfo> del_contacts, Long time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Each list is copied read-only, so neither the builder nor the caller can change it after
        // construction.
        this.contacts = Internal.immutableCopyOf("contacts", contacts);
        this.del_contacts = Internal.immutableCopyOf("del_contacts", del_contacts);
        this.time = time;
    }

    @Override
    public CFollowGetContactListResp.Builder newBuilder() {
        CFollowGetContactListResp.Builder builder = new CFollowGetContactListResp.Builder();
        builder.contacts = Internal.copyOf("contacts", contacts);
        // The builder calls this list delContacts, while the message field is del_contacts.
        builder.delContacts = Internal.copyOf("del_contacts", del_contacts);
        builder.time = time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (contacts != null) builder.append(", contacts=").append(contacts);
        if (del_contacts != null) builder.append(", del_contacts=").append(del_contacts);
        if (time != null) builder.append(", time=").append(time);
        // With both lists empty and time null, only the prefix and brace remain:
        // "CFollowGetContactListResp{}".
        return builder.replace(0, Math.min(2, builder.length()), "CFollowGetContactListResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CFollowGetContactListResp, CFollowGetContactListResp.Builder> {
        /**
         * Fresh mutable lists let decode add one entry per tag-1 or tag-2 field without a null
         * check.
         */
        public List<CContactInfo> contacts = Internal.newMutableList();
        public List<CContactInfo> delContacts = Internal.newMutableList();
        public Long time;

        /**
         * Internal.checkElementsNotNull rejects a null entry; the caller's list itself is then
         * kept, and the copy is made only when build calls the constructor.
         */
        public Builder contacts(List<CContactInfo> contacts) {
            Internal.checkElementsNotNull(contacts);
            this.contacts = contacts;
        return this;
    }

        public Builder delContacts(List<CContactInfo> delContacts) {
            Internal.checkElementsNotNull(delContacts);
            this.delContacts = delContacts;
        return this;
    }

        public Builder time(Long time) {
            this.time = time;
        return this;
    }

        @Override
    public CFollowGetContactListResp build() {
        // Because the constructor copies the lists, editing a builder list after build leaves the
        // built message unchanged.
        return new CFollowGetContactListResp(contacts, delContacts, time, buildUnknownFields());
    }
    }
}
