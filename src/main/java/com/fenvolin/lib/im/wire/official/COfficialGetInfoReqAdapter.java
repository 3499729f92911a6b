/*
 * Encodes and decodes COfficialGetInfoReq, writing each value of uids as its own tag-1 uint64
 * entry. Unrecognised tags are kept as unknown fields.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for COfficialGetInfoReq: each field by its tag; unknown tags are kept.
 */
final class COfficialGetInfoReqAdapter extends ProtoAdapter<COfficialGetInfoReq> {
    COfficialGetInfoReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, COfficialGetInfoReq.class);
    }

    @Override
    public int encodedSize(COfficialGetInfoReq value) {
        int size = 0;
        // Each value costs one tag byte plus its varint, so uids [5, 300] cost 2 + 3 = 5 bytes; an
        // empty list costs nothing.
        size += ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(1, value.uids);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, COfficialGetInfoReq value) throws IOException {
        // Values go out in list order, followed by the unknown bytes.
        ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 1, value.uids);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public COfficialGetInfoReq decode(ProtoReader reader) throws IOException {
        OfficialGetInfoReqBuilder builder = new OfficialGetInfoReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each tag-1 occurrence appends one value to the builder's uids, so order and
                // duplicates survive decoding.
                case 1: builder.uids.add(ProtoAdapter.UINT64.decode(reader)); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
