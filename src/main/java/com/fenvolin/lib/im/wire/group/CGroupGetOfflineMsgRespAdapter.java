/*
 * Converts CGroupGetOfflineMsgResp to protobuf bytes and back. encode writes each list entry as
 * its own tag-1 field, and decode appends one entry for each tag-1 field it finds.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupGetOfflineMsgResp: each field by its tag; unknown tags are kept.
 */
final class CGroupGetOfflineMsgRespAdapter extends ProtoAdapter<CGroupGetOfflineMsgResp> {
    CGroupGetOfflineMsgRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupGetOfflineMsgResp.class);
    }

    @Override
    public int encodedSize(CGroupGetOfflineMsgResp value) {
        int size = 0;
        // The repeated adapter sums every entry with its tag and length prefix. An empty list adds
        // nothing, so the size is then just the unknown bytes.
        size += CGroupMsgContent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.msg_datas);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupGetOfflineMsgResp value) throws IOException {
        CGroupMsgContent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.msg_datas);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupGetOfflineMsgResp decode(ProtoReader reader) throws IOException {
        CGroupGetOfflineMsgResp.Builder builder = new CGroupGetOfflineMsgResp.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each tag-1 field holds one message, so three such fields give a list of three,
                // in the order they were read.
                case 1: builder.msgDatas.add(CGroupMsgContent.ADAPTER.decode(reader)); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
