/*
 * Converts CUserKickoutNotify to and from protobuf bytes. The enum field goes through
 * KickoutReason.ADAPTER and the source type through UINT32. encodedSize must equal what encode
 * writes, as it sets the length prefix when nested; decode loops over tags until the message ends.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CUserKickoutNotify: each field by its tag; unknown tags are kept.
 */
final class CUserKickoutNotifyAdapter extends ProtoAdapter<CUserKickoutNotify> {
    CUserKickoutNotifyAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CUserKickoutNotify.class);
    }

    @Override
    public int encodedSize(CUserKickoutNotify value) {
        int size = 0;
        // The enum's size comes from its adapter, which writes the constant's number as a varint
        // after the key.
        if (value.reason != null) size += KickoutReason.ADAPTER.encodedSizeWithTag(1, value.reason);
        if (value.from_source_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.from_source_type);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CUserKickoutNotify value) throws IOException {
        // Fields go out in tag order, then the kept unknown bytes.
        if (value.reason != null) KickoutReason.ADAPTER.encodeWithTag(writer, 1, value.reason);
        if (value.from_source_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.from_source_type);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CUserKickoutNotify decode(ProtoReader reader) throws IOException {
        CUserKickoutNotify.Builder builder = new CUserKickoutNotify.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // The enum adapter turns the read number back into a KickoutReason constant.
                case 1: builder.reason = KickoutReason.ADAPTER.decode(reader); break;
                case 2: builder.fromSourceType = ProtoAdapter.UINT32.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Tags other than 1 and 2 are read with the raw adapter for their wire type,
                    // which moves the reader on, and are kept so re-encoding keeps them.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        // endMessage needs the token from beginMessage.
        reader.endMessage(token);
        return builder.build();
    }
}
