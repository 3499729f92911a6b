/*
 * Encodes CGroupGetInfoReq's gids as repeated unsigned 64-bit values under tag 1, with each
 * element written as its own tagged entry. Decoding appends values in wire order to the builder's
 * list, and any other tag is kept as an unknown field.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupGetInfoReq: each field by its tag; unknown tags are kept.
 */
final class CGroupGetInfoReqAdapter extends ProtoAdapter<CGroupGetInfoReq> {
    CGroupGetInfoReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupGetInfoReq.class);
    }

    @Override
    public int encodedSize(CGroupGetInfoReq value) {
        int size = 0;
        // Worked size: gids [1, 2] gives two entries of 1 tag byte plus 1 value byte each, so 4
        // bytes. An empty list adds 0.
        size += ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(1, value.gids);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupGetInfoReq value) throws IOException {
        // Nothing is written for an empty list, so an empty request encodes only its unknown
        // fields.
        ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 1, value.gids);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupGetInfoReq decode(ProtoReader reader) throws IOException {
        GroupGetInfoReqBuilder builder = new GroupGetInfoReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each tag-1 occurrence appends one value, so duplicates and order from the wire
                // are preserved.
                case 1: builder.gids.add(ProtoAdapter.UINT64.decode(reader)); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Unrecognised tags are kept raw so that they are re-emitted on encode.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
