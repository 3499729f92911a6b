/*
 * Converts COfficialInfo to and from protobuf bytes. encodedSize and encode visit the six fields
 * in tag order, skip nulls the same way and finish with the unknown fields, so the computed size
 * equals what is written. decode reads tags until the message ends, assigns each known one to the
 * Builder and keeps the rest.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for COfficialInfo: each field by its tag; unknown tags are kept.
 */
final class COfficialInfoAdapter extends ProtoAdapter<COfficialInfo> {
    COfficialInfoAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, COfficialInfo.class);
    }

    @Override
    public int encodedSize(COfficialInfo value) {
        int size = 0;
        if (value.uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid);
        // A string costs a key byte, a length varint and its UTF-8 bytes, so sid "abc" adds 1 + 1
        // + 3 = 5.
        if (value.sid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sid);
        // UINT32 keeps the value unsigned on the wire, so type=5 costs a key byte and one value
        // byte.
        if (value.type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.type);
        if (value.headimg != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.headimg);
        if (value.memo != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.memo);
        if (value.info_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.info_url);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, COfficialInfo value) throws IOException {
        if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
        if (value.sid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sid);
        if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.type);
        if (value.headimg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.headimg);
        if (value.memo != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.memo);
        if (value.info_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.info_url);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public COfficialInfo decode(ProtoReader reader) throws IOException {
        COfficialInfo.Builder builder = new COfficialInfo.Builder();
        // beginMessage returns a token that endMessage needs after the loop. The loop stops when
        // nextTag gives -1.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.sid = ProtoAdapter.STRING.decode(reader); break;
                case 3: builder.type = ProtoAdapter.UINT32.decode(reader); break;
                case 4: builder.headimg = ProtoAdapter.STRING.decode(reader); break;
                case 5: builder.memo = ProtoAdapter.STRING.decode(reader); break;
                // Tag 6 feeds infoUrl, the Builder's name for info_url.
                case 6: builder.infoUrl = ProtoAdapter.STRING.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Any other tag is read with the raw adapter of its encoding and stored, so it
                    // survives a later encode.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
