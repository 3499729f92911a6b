/*
 * Protobuf codec for CFollowGetInfosResp, whose only known field is the repeated CContactInfo list
 * under tag 1. Each entry is encoded by CContactInfo.ADAPTER as its own length-delimited tag-1
 * field. decode appends the entries to the builder's followInfos in the order read and keeps
 * unknown tags for writing back.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CFollowGetInfosResp: each field by its tag; unknown tags are kept.
 */
final class CFollowGetInfosRespAdapter extends ProtoAdapter<CFollowGetInfosResp> {
    CFollowGetInfosRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFollowGetInfosResp.class);
    }

    @Override
    public int encodedSize(CFollowGetInfosResp value) {
        int size = 0;
        // The size is the sum over entries of key, length prefix and the entry's own size, plus
        // the raw unknown bytes; it must match what encode writes.
        size += CContactInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.follow_infos);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CFollowGetInfosResp value) throws IOException {
        CContactInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.follow_infos);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CFollowGetInfosResp decode(ProtoReader reader) throws IOException {
        CFollowGetInfosResp.Builder builder = new CFollowGetInfosResp.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Appending rather than assigning keeps every entry, and each nested decode reads
                // only within that field's length.
                case 1: builder.followInfos.add(CContactInfo.ADAPTER.decode(reader)); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
