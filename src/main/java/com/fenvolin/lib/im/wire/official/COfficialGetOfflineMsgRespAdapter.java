/*
 * Reads and writes COfficialGetOfflineMsgResp in protobuf form and hands each list entry to
 * COfficialMsgContent.ADAPTER. encodedSize and encode both end with the unknown fields, so the
 * size matches the bytes.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for COfficialGetOfflineMsgResp: each field by its tag; unknown tags are kept.
 */
final class COfficialGetOfflineMsgRespAdapter extends ProtoAdapter<COfficialGetOfflineMsgResp> {
    COfficialGetOfflineMsgRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, COfficialGetOfflineMsgResp.class);
    }

    @Override
    public int encodedSize(COfficialGetOfflineMsgResp value) {
        int size = 0;
        // The repeated form sizes every entry as its own tag-1 record: a key byte, a length
        // varint, then the entry's bytes. An empty list adds 0.
        size += COfficialMsgContent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg_datas);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, COfficialGetOfflineMsgResp value) throws IOException {
        // An empty list writes nothing for tag 1.
        COfficialMsgContent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg_datas);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public COfficialGetOfflineMsgResp decode(ProtoReader reader) throws IOException {
        COfficialGetOfflineMsgResp.Builder builder = new COfficialGetOfflineMsgResp.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each tag-1 record is one length-delimited entry, appended in wire order, so two
                // records give a list of two.
                case 1: builder.msgDatas.add(COfficialMsgContent.ADAPTER.decode(reader)); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
