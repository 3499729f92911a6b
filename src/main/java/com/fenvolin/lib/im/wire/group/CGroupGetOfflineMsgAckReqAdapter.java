/*
 * Reads and writes CGroupGetOfflineMsgAckReq in protobuf form, with gid under tag 1 and mid under
 * tag 2 as varint unsigned 64-bit values. encodedSize and encode apply the same null checks in the
 * same order, so the size always matches the bytes. decode collects values into a builder and
 * keeps tags it does not recognise.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupGetOfflineMsgAckReq: each field by its tag; unknown tags are kept.
 */
final class CGroupGetOfflineMsgAckReqAdapter extends ProtoAdapter<CGroupGetOfflineMsgAckReq> {
    CGroupGetOfflineMsgAckReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupGetOfflineMsgAckReq.class);
    }

    @Override
    public int encodedSize(CGroupGetOfflineMsgAckReq value) {
        int size = 0;
        // Worked size: gid=3 takes 2 bytes and mid=300 takes 3 bytes (1 tag plus 2 varint), so 5
        // before unknown fields.
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        if (value.mid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.mid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupGetOfflineMsgAckReq value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        // Tag 2 is written after tag 1, and any null value is skipped entirely.
        if (value.mid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.mid);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupGetOfflineMsgAckReq decode(ProtoReader reader) throws IOException {
        GroupGetOfflineMsgAckReqBuilder builder = new GroupGetOfflineMsgAckReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // A tag seen more than once keeps its last value.
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.mid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    // Unrecognised tags are read raw by their encoding and kept for re-encoding.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        // Pairs with beginMessage through the token, so the reader ends exactly at this message's
        // last byte.
        reader.endMessage(token);
        return builder.build();
    }
}
