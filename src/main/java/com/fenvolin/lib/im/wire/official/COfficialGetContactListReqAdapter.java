/*
 * Encodes and decodes COfficialGetContactListReq, which defines no fields. Every tag read is
 * stored as unknown, and encode writes back only those stored bytes.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for COfficialGetContactListReq: each field by its tag; unknown tags are kept.
 */
final class COfficialGetContactListReqAdapter extends ProtoAdapter<COfficialGetContactListReq> {
    COfficialGetContactListReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, COfficialGetContactListReq.class);
    }

    @Override
    public int encodedSize(COfficialGetContactListReq value) {
        int size = 0;
        // With no known fields, the size is only the retained unknown bytes, so an empty request
        // encodes to 0 bytes.
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, COfficialGetContactListReq value) throws IOException {
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public COfficialGetContactListReq decode(ProtoReader reader) throws IOException {
        GetOfficialContactListReqBuilder builder = new GetOfficialContactListReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // The switch has only a default arm, so each tag, whatever its number, goes into
                // the builder's unknown fields.
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        // Closes the bounds opened by beginMessage before building.
        reader.endMessage(token);
        return builder.build();
    }
}
