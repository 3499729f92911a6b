/*
 * Converts CMsgGetOfflineMsgResp to and from protobuf bytes. encodedSize and encode visit the
 * blobs, then last_msgid and last_time when non-null, then the unknown-field bytes, in one order
 * so the size matches what is written. decode fills a CMsgGetOfflineMsgResp.Builder tag by tag
 * until the message ends and then builds it.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CMsgGetOfflineMsgResp: each field by its tag; unknown tags are kept.
 */
final class CMsgGetOfflineMsgRespAdapter extends ProtoAdapter<CMsgGetOfflineMsgResp> {
    CMsgGetOfflineMsgRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CMsgGetOfflineMsgResp.class);
    }

    @Override
    public int encodedSize(CMsgGetOfflineMsgResp value) {
        int size = 0;
        // Each blob costs a key byte, a varint length and its bytes, so a 3-byte blob adds 1+1+3 =
        // 5; an empty list adds 0.
        size += ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(1, value.msgs);
        if (value.last_msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.last_msgid);
        if (value.last_time != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.last_time);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CMsgGetOfflineMsgResp value) throws IOException {
        ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 1, value.msgs);
        if (value.last_msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.last_msgid);
        if (value.last_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.last_time);
        // Unknown fields are written after the known ones, so a round trip may move them to the
        // end.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CMsgGetOfflineMsgResp decode(ProtoReader reader) throws IOException {
        CMsgGetOfflineMsgResp.Builder builder = new CMsgGetOfflineMsgResp.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.msgs.add(ProtoAdapter.BYTES.decode(reader)); break;
                // A repeated tag 2 or 3 overwrites the earlier value, so the last one read wins.
                case 2: builder.lastMsgid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.lastTime = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
