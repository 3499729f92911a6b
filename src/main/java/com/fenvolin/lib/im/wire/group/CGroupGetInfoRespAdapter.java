/*
 * Converts CGroupGetInfoResp to and from protobuf form, writing each CGroupInfo as a
 * length-delimited nested message under tag 1. The size and encode steps use the same repeated
 * adapter, so they agree. Decoding hands each tag-1 entry to CGroupInfo.ADAPTER and appends the
 * result in wire order.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupGetInfoResp: each field by its tag; unknown tags are kept.
 */
final class CGroupGetInfoRespAdapter extends ProtoAdapter<CGroupGetInfoResp> {
    CGroupGetInfoRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupGetInfoResp.class);
    }

    @Override
    public int encodedSize(CGroupGetInfoResp value) {
        int size = 0;
        // Each element adds its tag, its length prefix and its own encoded size, and an empty list
        // adds nothing.
        size += CGroupInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.group_infos);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupGetInfoResp value) throws IOException {
        // Unknown fields follow all group entries in the output.
        CGroupInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.group_infos);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupGetInfoResp decode(ProtoReader reader) throws IOException {
        CGroupGetInfoResp.Builder builder = new CGroupGetInfoResp.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each tag-1 entry is one nested CGroupInfo, so n entries on the wire give a list
                // of n in the same order.
                case 1: builder.groupInfos.add(CGroupInfo.ADAPTER.decode(reader)); break;
                default:
                    // Other tags are kept raw for re-encoding.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
