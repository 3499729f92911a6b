/*
 * Encodes and decodes COfficialGetInfoResp. official_info entries go through COfficialInfo.ADAPTER
 * under tag 1, and other tags are kept as unknown fields and written back after them.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for COfficialGetInfoResp: each field by its tag; unknown tags are kept.
 */
final class COfficialGetInfoRespAdapter extends ProtoAdapter<COfficialGetInfoResp> {
    COfficialGetInfoRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, COfficialGetInfoResp.class);
    }

    @Override
    public int encodedSize(COfficialGetInfoResp value) {
        int size = 0;
        // Sums one tag, one length prefix and the nested size for each entry. This must agree with
        // encode below, which uses the same repeated adapter.
        size += COfficialInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.official_info);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, COfficialGetInfoResp value) throws IOException {
        COfficialInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.official_info);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public COfficialGetInfoResp decode(ProtoReader reader) throws IOException {
        COfficialGetInfoResp.Builder builder = new COfficialGetInfoResp.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Appends one entry per tag-1 occurrence, keeping wire order; duplicates are not
                // merged.
                case 1: builder.officialInfo.add(COfficialInfo.ADAPTER.decode(reader)); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        // Closes the nested bounds opened by beginMessage, so the reader resumes correctly for any
        // outer message.
        reader.endMessage(token);
        return builder.build();
    }
}
