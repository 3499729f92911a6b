/*
 * Converts CMsgSysGetOfflineMsgAckReq to and from protobuf bytes: msg_type, then cmsgid when
 * non-null, then the unknown-field bytes, with encodedSize following the same order and checks as
 * encode so the predicted length matches. decode fills a SysGetOfflineMsgAckReqBuilder tag by tag
 * until the message ends, keeping unrecognised tags as unknown fields.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CMsgSysGetOfflineMsgAckReq: each field by its tag; unknown tags are kept.
 */
final class CMsgSysGetOfflineMsgAckReqAdapter extends ProtoAdapter<CMsgSysGetOfflineMsgAckReq> {
    CMsgSysGetOfflineMsgAckReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CMsgSysGetOfflineMsgAckReq.class);
    }

    @Override
    public int encodedSize(CMsgSysGetOfflineMsgAckReq value) {
        int size = 0;
        if (value.msg_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.msg_type);
        // A cmsgid of 300 adds a one-byte key plus a 2-byte varint, 3 bytes; msg_type=1 adds 2
        // more, 5 in all.
        if (value.cmsgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.cmsgid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CMsgSysGetOfflineMsgAckReq value) throws IOException {
        if (value.msg_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.msg_type);
        if (value.cmsgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.cmsgid);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CMsgSysGetOfflineMsgAckReq decode(ProtoReader reader) throws IOException {
        SysGetOfflineMsgAckReqBuilder builder = new SysGetOfflineMsgAckReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.msgType = ProtoAdapter.UINT32.decode(reader); break;
                // A repeated tag overwrites, so the last cmsgid read wins.
                case 2: builder.cmsgid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        // Ends the nested scope opened by beginMessage; the token must be the one that call
        // returned.
        reader.endMessage(token);
        return builder.build();
    }
}
