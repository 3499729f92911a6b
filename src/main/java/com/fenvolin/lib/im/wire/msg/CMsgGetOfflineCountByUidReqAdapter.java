/*
 * Converts CMsgGetOfflineCountByUidReq to and from protobuf bytes. encodedSize must count exactly
 * what encode writes, so both walk the same fields with the same null checks in the same order and
 * then add the raw unknown-field bytes. decode loops over tags until the reader reports the end of
 * the message, appending every tag-1 value to the builder's list and handing other tags to
 * addUnknownField so re-encoding preserves them.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CMsgGetOfflineCountByUidReq: each field by its tag; unknown tags are kept.
 */
final class CMsgGetOfflineCountByUidReqAdapter extends ProtoAdapter<CMsgGetOfflineCountByUidReq> {
    CMsgGetOfflineCountByUidReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CMsgGetOfflineCountByUidReq.class);
    }

    @Override
    public int encodedSize(CMsgGetOfflineCountByUidReq value) {
        int size = 0;
        // Unpacked repeated field: each uid costs its own key byte plus its varint, and an empty
        // list adds nothing; uids [1, 300] cost (1+1)+(1+2) = 5 bytes.
        size += ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(1, value.uids);
        if (value.type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.type);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CMsgGetOfflineCountByUidReq value) throws IOException {
        ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 1, value.uids);
        if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.type);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CMsgGetOfflineCountByUidReq decode(ProtoReader reader) throws IOException {
        GetOfflineCountByUidReqBuilder builder = new GetOfflineCountByUidReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each tag-1 entry appends, so repeated uids keep their wire order; builder.uids
                // must already be a mutable list here.
                case 1: builder.uids.add(ProtoAdapter.UINT64.decode(reader)); break;
                case 2: builder.type = ProtoAdapter.UINT32.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
