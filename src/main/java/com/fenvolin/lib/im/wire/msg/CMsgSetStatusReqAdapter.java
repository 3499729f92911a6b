/*
 * Converts CMsgSetStatusReq to and from protobuf bytes: uid and msg_id as unsigned 64-bit values
 * under tags 1 and 2, msg_media_type and msg_status as unsigned 32-bit values under tags 3 and 4,
 * each only when non-null, then the unknown-field bytes. encodedSize follows the same order and
 * checks as encode so the predicted length matches what is written. decode assigns the builder's
 * public fields directly, bypassing its differently named setters, and then builds.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CMsgSetStatusReq: each field by its tag; unknown tags are kept.
 */
final class CMsgSetStatusReqAdapter extends ProtoAdapter<CMsgSetStatusReq> {
    CMsgSetStatusReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CMsgSetStatusReq.class);
    }

    @Override
    public int encodedSize(CMsgSetStatusReq value) {
        int size = 0;
        // For uid=5, msg_id=300 and msg_status=1 the size is 2 + 3 + 2 = 7 bytes, each field being
        // a one-byte key plus its varint.
        if (value.uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid);
        if (value.msg_id != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.msg_id);
        if (value.msg_media_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.msg_media_type);
        if (value.msg_status != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.msg_status);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CMsgSetStatusReq value) throws IOException {
        if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
        if (value.msg_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.msg_id);
        if (value.msg_media_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.msg_media_type);
        if (value.msg_status != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.msg_status);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CMsgSetStatusReq decode(ProtoReader reader) throws IOException {
        CMsgSetStatusReqBuilder builder = new CMsgSetStatusReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each case overwrites, so a repeated tag keeps its last value.
                case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.msg_id = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.msg_media_type = ProtoAdapter.UINT32.decode(reader); break;
                case 4: builder.msg_status = ProtoAdapter.UINT32.decode(reader); break;
                default:
                    // Any other tag is read raw and kept so it can be written back.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
