/*
 * Converts CGroupGetOfflineMsgReq to protobuf bytes and back. encodedSize and encode walk the same
 * three nullable fields in tag order and then append the stored unknown bytes. decode reads tags
 * until the message ends, fills a GroupGetOfflineMsgReqBuilder and builds the message from it.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupGetOfflineMsgReq: each field by its tag; unknown tags are kept.
 */
final class CGroupGetOfflineMsgReqAdapter extends ProtoAdapter<CGroupGetOfflineMsgReq> {
    CGroupGetOfflineMsgReqAdapter() {
        // LENGTH_DELIMITED because this message, when nested in another, is written as a
        // length-prefixed block.
        super(FieldEncoding.LENGTH_DELIMITED, CGroupGetOfflineMsgReq.class);
    }

    @Override
    public int encodedSize(CGroupGetOfflineMsgReq value) {
        // This must count exactly what encode writes, field for field, or a length prefix written
        // from it would not match the bytes that follow.
        int size = 0;
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        if (value.nid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.nid);
        if (value.count != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.count);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupGetOfflineMsgReq value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        if (value.nid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.nid);
        if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.count);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupGetOfflineMsgReq decode(ProtoReader reader) throws IOException {
        GroupGetOfflineMsgReqBuilder builder = new GroupGetOfflineMsgReqBuilder();
        long token = reader.beginMessage();
        // nextTag returns -1 at the end of this message. A tag seen twice overwrites the earlier
        // value, so the last one wins.
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.nid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.count = ProtoAdapter.UINT32.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // The raw adapter for the peeked encoding reads exactly one value, which is
                    // stored so encode later writes it back after the known fields.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
