/*
 * Converts CUserLoginReq to and from protobuf bytes. encodedSize and encode walk the five fields
 * in tag order and then the unknown bytes, and the two must agree, since the size becomes the
 * length prefix when nested. decode reads tags until the message ends, fills a
 * CUserLoginReqBuilder and builds the result.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CUserLoginReq: each field by its tag; unknown tags are kept.
 */
final class CUserLoginReqAdapter extends ProtoAdapter<CUserLoginReq> {
    CUserLoginReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CUserLoginReq.class);
    }

    @Override
    public int encodedSize(CUserLoginReq value) {
        int size = 0;
        // A string field costs a key byte, a length varint and its UTF-8 bytes: account "abc"
        // takes 1 + 1 + 3 = 5 bytes.
        if (value.account != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.account);
        if (value.ticket != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.ticket);
        // PB_USER_TYPE_SELLER costs two bytes, a key and the single varint byte for 2.
        if (value.user_type != null) size += EConstPBUserTypes.ADAPTER.encodedSizeWithTag(3, value.user_type);
        if (value.device_info != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.device_info);
        // Raw bytes follow the string rule: a three-byte info takes 1 + 1 + 3 = 5 bytes.
        if (value.info != null) size += ProtoAdapter.BYTES.encodedSizeWithTag(5, value.info);
        // Unknown fields are held encoded, so their byte count adds as is.
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CUserLoginReq value) throws IOException {
        if (value.account != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account);
        if (value.ticket != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ticket);
        if (value.user_type != null) EConstPBUserTypes.ADAPTER.encodeWithTag(writer, 3, value.user_type);
        if (value.device_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.device_info);
        if (value.info != null) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.info);
        // Unknown bytes are written last, matching their place in encodedSize.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CUserLoginReq decode(ProtoReader reader) throws IOException {
        CUserLoginReqBuilder builder = new CUserLoginReqBuilder();
        // The token from beginMessage must go back to endMessage after the loop ends.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.account = ProtoAdapter.STRING.decode(reader); break;
                case 2: builder.ticket = ProtoAdapter.STRING.decode(reader); break;
                // The enum adapter maps the read number back to a constant through
                // EConstPBUserTypes.
                case 3: builder.userType = EConstPBUserTypes.ADAPTER.decode(reader); break;
                case 4: builder.deviceInfo = ProtoAdapter.STRING.decode(reader); break;
                case 5: builder.info = ProtoAdapter.BYTES.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Tags 6 and up are read with the raw adapter for their wire type, which moves
                    // the reader on, and are kept for re-encoding.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        // A tag seen twice keeps only its last value, since each case overwrites the builder
        // field.
        return builder.build();
    }
}
