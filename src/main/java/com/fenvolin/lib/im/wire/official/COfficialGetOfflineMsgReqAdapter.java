/*
 * Reads and writes COfficialGetOfflineMsgReq in protobuf form. encodedSize and encode must stay in
 * step: both check the same null fields in tag order 1 to 3 and end with the unknown fields,
 * because the reported size has to equal the bytes written. decode loops over tags, sets builder
 * fields and keeps any unknown tag.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for COfficialGetOfflineMsgReq: each field by its tag; unknown tags are kept.
 */
final class COfficialGetOfflineMsgReqAdapter extends ProtoAdapter<COfficialGetOfflineMsgReq> {
    COfficialGetOfflineMsgReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, COfficialGetOfflineMsgReq.class);
    }

    @Override
    public int encodedSize(COfficialGetOfflineMsgReq value) {
        int size = 0;
        if (value.uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid);
        if (value.mo_id != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.mo_id);
        // For count=20 the cost is key byte 24 plus one varint byte, 2 in total. count=200 needs
        // two varint bytes, 3 in total.
        if (value.count != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.count);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, COfficialGetOfflineMsgReq value) throws IOException {
        if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
        if (value.mo_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.mo_id);
        if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.count);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public COfficialGetOfflineMsgReq decode(ProtoReader reader) throws IOException {
        OfficialGetOfflineMsgReqBuilder builder = new OfficialGetOfflineMsgReqBuilder();
        // The token from beginMessage must be handed back to endMessage after the loop, which ends
        // when nextTag returns -1.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.moId = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.count = ProtoAdapter.UINT32.decode(reader); break;
                default:
                    // The encoding is peeked first so the raw value can be read with a matching
                    // adapter and stored for re-encoding.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
