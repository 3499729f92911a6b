/*
 * Turns CGroupMemberInfo into protocol buffer bytes and back. encodedSize and encode test the same
 * four nullable fields in the same tag order. They must stay in step, because the size becomes the
 * length prefix when a member is nested in another message. decode rebuilds the message through
 * CGroupMemberInfo.Builder.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupMemberInfo: each field by its tag; unknown tags are kept.
 */
final class CGroupMemberInfoAdapter extends ProtoAdapter<CGroupMemberInfo> {
    CGroupMemberInfoAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupMemberInfo.class);
    }

    @Override
    public int encodedSize(CGroupMemberInfo value) {
        int size = 0;
        // Each present field costs a key plus its value: member_uid 300 under tag 1 is one key
        // byte and a two-byte varint, 3 bytes in all; a null field costs nothing.
        if (value.member_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.member_uid);
        if (value.member_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.member_type);
        if (value.nickname != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname);
        if (value.silenced != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.silenced);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupMemberInfo value) throws IOException {
        if (value.member_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.member_uid);
        if (value.member_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.member_type);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
        if (value.silenced != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.silenced);
        // Unknown fields are already-encoded bytes, written unchanged after the known fields.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupMemberInfo decode(ProtoReader reader) throws IOException {
        CGroupMemberInfo.Builder builder = new CGroupMemberInfo.Builder();
        long token = reader.beginMessage();
        // nextTag gives -1 at the end of this message; tags may come in any order, and a repeated
        // tag overwrites the earlier value.
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.memberUid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.memberType = ProtoAdapter.UINT32.decode(reader); break;
                case 3: builder.nickname = ProtoAdapter.STRING.decode(reader); break;
                case 4: builder.silenced = ProtoAdapter.UINT32.decode(reader); break;
                default:
                    // Any tag other than 1 to 4 is read in its own wire encoding and kept, so
                    // encode writes it back.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        // Tags that never appeared leave their builder fields null, so the built message has them
        // null.
        reader.endMessage(token);
        return builder.build();
    }
}
