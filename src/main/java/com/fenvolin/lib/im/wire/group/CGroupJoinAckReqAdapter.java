/*
 * Converts CGroupJoinAckReq to protobuf bytes and back. Sizing and writing handle the five fields
 * in tag order, skip nulls and append the stored unknown bytes. decode reads tags until the reader
 * reports the end, fills a GroupJoinAckReqBuilder, and builds the message.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupJoinAckReq: each field by its tag; unknown tags are kept.
 */
final class CGroupJoinAckReqAdapter extends ProtoAdapter<CGroupJoinAckReq> {
    CGroupJoinAckReqAdapter() {
        // LENGTH_DELIMITED so the message can sit inside another behind a length prefix.
        super(FieldEncoding.LENGTH_DELIMITED, CGroupJoinAckReq.class);
    }

    @Override
    public int encodedSize(CGroupJoinAckReq value) {
        int size = 0;
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        if (value.from_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.from_uid);
        // UINT32 size is the varint length of the value: ack_type 1 costs 1 tag byte and 1 value
        // byte.
        if (value.ack_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.ack_type);
        if (value.reason != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.reason);
        if (value.msg != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.msg);
        // This must match encode exactly, including the unknown bytes, since a length prefix for
        // this message is taken from it.
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupJoinAckReq value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        if (value.from_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.from_uid);
        if (value.ack_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.ack_type);
        if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reason);
        if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.msg);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupJoinAckReq decode(ProtoReader reader) throws IOException {
        GroupJoinAckReqBuilder builder = new GroupJoinAckReqBuilder();
        long token = reader.beginMessage();
        // The loop ends when nextTag returns -1, and a known tag seen twice keeps the later value.
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.fromUid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.ackType = ProtoAdapter.UINT32.decode(reader); break;
                case 4: builder.reason = ProtoAdapter.STRING.decode(reader); break;
                case 5: builder.msg = ProtoAdapter.STRING.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // peekFieldEncoding tells how the unknown value is laid out, so its raw
                    // adapter reads exactly that value and no more.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
