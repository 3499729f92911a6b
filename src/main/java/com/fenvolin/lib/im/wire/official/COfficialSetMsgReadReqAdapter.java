/*
 * Converts COfficialSetMsgReadReq to and from protobuf bytes. encodedSize and encode walk the same
 * fields in tag order and must stay in step, because the size sets the length prefix when the
 * message is nested. decode reads tags until the message ends, fills an
 * OfficialSetMsgReadReqBuilder and builds from it.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for COfficialSetMsgReadReq: each field by its tag; unknown tags are kept.
 */
final class COfficialSetMsgReadReqAdapter extends ProtoAdapter<COfficialSetMsgReadReq> {
    COfficialSetMsgReadReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, COfficialSetMsgReadReq.class);
    }

    @Override
    public int encodedSize(COfficialSetMsgReadReq value) {
        int size = 0;
        // Size includes the key byte: uid 5 costs two bytes, a key and one varint byte, while
        // mo_id 300 costs three, because varints carry seven bits per byte; null fields cost
        // nothing.
        if (value.uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid);
        if (value.mo_id != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.mo_id);
        // Unknown fields are held already encoded, so their byte count adds directly.
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, COfficialSetMsgReadReq value) throws IOException {
        if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
        if (value.mo_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.mo_id);
        // Kept unknown bytes are written last, so a decoded message re-encodes with the fields it
        // did not recognize.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public COfficialSetMsgReadReq decode(ProtoReader reader) throws IOException {
        OfficialSetMsgReadReqBuilder builder = new OfficialSetMsgReadReqBuilder();
        // The token from beginMessage must be handed back to endMessage once the loop has read
        // every tag.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // If a tag appears twice, the later value overwrites the earlier one.
                case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.moId = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Reading the value with the raw adapter for its wire type moves the reader
                    // past it, and storing it keeps it for re-encoding.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
