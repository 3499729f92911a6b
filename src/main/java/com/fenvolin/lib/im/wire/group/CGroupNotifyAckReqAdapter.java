/*
 * Encodes and decodes CGroupNotifyAckReq. encodedSize and encode test gid (tag 1) and nid (tag 2)
 * alike and must agree, since the size frames the message when it is nested. decode fills a
 * GroupNotifyAckReqBuilder and builds it at the end of the message.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupNotifyAckReq: each field by its tag; unknown tags are kept.
 */
final class CGroupNotifyAckReqAdapter extends ProtoAdapter<CGroupNotifyAckReq> {
    CGroupNotifyAckReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupNotifyAckReq.class);
    }

    @Override
    public int encodedSize(CGroupNotifyAckReq value) {
        int size = 0;
        // gid 300 costs one key byte and two varint bytes, 3 in all; nid 1 costs 2.
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        if (value.nid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.nid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupNotifyAckReq value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        if (value.nid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.nid);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupNotifyAckReq decode(ProtoReader reader) throws IOException {
        GroupNotifyAckReqBuilder builder = new GroupNotifyAckReqBuilder();
        long token = reader.beginMessage();
        // Reads until nextTag gives -1; an absent tag leaves its field null, and a repeated one
        // keeps the last value.
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.nid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    // Other tags are kept in their own encoding, so a later encode writes them
                    // back.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
