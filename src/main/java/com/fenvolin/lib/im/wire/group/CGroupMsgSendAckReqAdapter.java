/*
 * Encodes and decodes CGroupMsgSendAckReq. encodedSize and encode check gid (tag 1) and msgid (tag
 * 2) the same way and must agree, since the size frames the message when it is nested. decode
 * fills a GroupMsgSendAckReqBuilder and builds it.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupMsgSendAckReq: each field by its tag; unknown tags are kept.
 */
final class CGroupMsgSendAckReqAdapter extends ProtoAdapter<CGroupMsgSendAckReq> {
    CGroupMsgSendAckReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupMsgSendAckReq.class);
    }

    @Override
    public int encodedSize(CGroupMsgSendAckReq value) {
        int size = 0;
        // A field under tag 1 or 2 whose value is below 128 takes two bytes, so gid 5 and msgid 9
        // encode to 4 bytes plus any unknown fields.
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        if (value.msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.msgid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupMsgSendAckReq value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.msgid);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupMsgSendAckReq decode(ProtoReader reader) throws IOException {
        GroupMsgSendAckReqBuilder builder = new GroupMsgSendAckReqBuilder();
        long token = reader.beginMessage();
        // Reads until nextTag gives -1; a repeated tag keeps the last value, and an absent one
        // leaves the field null.
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    // Other tags are kept as unknown fields in their own encoding, so they survive
                    // re-encoding.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
