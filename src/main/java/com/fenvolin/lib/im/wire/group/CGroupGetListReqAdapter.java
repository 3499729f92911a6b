/*
 * Encodes and decodes CGroupGetListReq, which has no known tags. Encoding writes only the stored
 * unknown fields, and decoding sends every tag it meets into the builder's unknown fields before
 * building.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupGetListReq: each field by its tag; unknown tags are kept.
 */
final class CGroupGetListReqAdapter extends ProtoAdapter<CGroupGetListReq> {
    CGroupGetListReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupGetListReq.class);
    }

    @Override
    public int encodedSize(CGroupGetListReq value) {
        // With no known fields the size is just the unknown bytes, so a freshly built request
        // encodes to 0 bytes.
        int size = 0;
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupGetListReq value) throws IOException {
        // The unknown bytes are written back exactly as they were stored.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupGetListReq decode(ProtoReader reader) throws IOException {
        GroupGetListReqBuilder builder = new GroupGetListReqBuilder();
        // Even an empty message must begin and end with the token so that the reader moves past
        // its bytes.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Every tag lands here. A sender's extra fields are read with the raw adapter for
                // their encoding and kept rather than dropped.
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
