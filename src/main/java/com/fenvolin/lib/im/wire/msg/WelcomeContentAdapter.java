/*
 * Converts CMsgWelcomeContent to protobuf bytes and back over nine tagged fields: uint32 at tags 1
 * and 8, uint64 at 2, 3, 6 and 7, strings at 4 and 5, and bytes at 9. encodedSize and encode share
 * one null check per field in the same order, so the size matches the bytes. decode fills a
 * CMsgWelcomeContentBuilder and builds the message when the reader reaches the end.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CMsgWelcomeContent: each field by its tag; unknown tags are kept.
 */
final class WelcomeContentAdapter extends ProtoAdapter<CMsgWelcomeContent> {
    WelcomeContentAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CMsgWelcomeContent.class);
    }

    @Override
    public int encodedSize(CMsgWelcomeContent value) {
        int size = 0;
        if (value.type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.type);
        if (value.from_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.from_uid);
        if (value.to_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.to_uid);
        // A string costs its tag, a varint length and its UTF-8 bytes: from_sid "ab" takes 1 + 1 +
        // 2 = 4 bytes.
        if (value.from_sid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.from_sid);
        if (value.to_sid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.to_sid);
        if (value.time != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(6, value.time);
        if (value.msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(7, value.msgid);
        if (value.msg_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.msg_type);
        // An empty but non-null ByteString is still written, as a tag plus a zero length, which is
        // 2 bytes; only null skips the field.
        if (value.msg_data != null) size += ProtoAdapter.BYTES.encodedSizeWithTag(9, value.msg_data);
        // Retained unknown bytes count once, at their raw length.
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CMsgWelcomeContent value) throws IOException {
        if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.type);
        if (value.from_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.from_uid);
        if (value.to_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.to_uid);
        if (value.from_sid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.from_sid);
        if (value.to_sid != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.to_sid);
        if (value.time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.time);
        if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.msgid);
        if (value.msg_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.msg_type);
        if (value.msg_data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.msg_data);
        // Unknown fields are written after every known one, whatever their tags.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CMsgWelcomeContent decode(ProtoReader reader) throws IOException {
        CMsgWelcomeContentBuilder builder = new CMsgWelcomeContentBuilder();
        // The token marks this message's bounds; nextTag returns -1 once they are reached.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each known tag is decoded with the same adapter that encode uses for it. A
                // repeated tag keeps only its last value.
                case 1: builder.type = ProtoAdapter.UINT32.decode(reader); break;
                case 2: builder.from_uid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.to_uid = ProtoAdapter.UINT64.decode(reader); break;
                case 4: builder.from_sid = ProtoAdapter.STRING.decode(reader); break;
                case 5: builder.to_sid = ProtoAdapter.STRING.decode(reader); break;
                case 6: builder.time = ProtoAdapter.UINT64.decode(reader); break;
                case 7: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
                case 8: builder.msg_type = ProtoAdapter.UINT32.decode(reader); break;
                case 9: builder.msg_data = ProtoAdapter.BYTES.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Unrecognised tags are kept with their encoding, so a decode-then-encode
                    // round trip does not drop them.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        // Must close the token before building, so an outer reader continues from the right limit.
        reader.endMessage(token);
        return builder.build();
    }
}
