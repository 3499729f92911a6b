/*
 * Converts a request with one optional unsigned 64-bit field, block_uid in tag 1, to and from
 * protobuf bytes with Wire, in the same form as the add-block request. A null block_uid is left
 * out of both the size and the output, so only unknown bytes remain. decode fills
 * FollowDeleteBlockReqBuilder and keeps every unrecognised tag as an unknown field for
 * re-encoding.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class FollowDeleteBlockReqAdapter extends ProtoAdapter<CFollowDeleteBlockReq> {
    FollowDeleteBlockReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFollowDeleteBlockReq.class);
    }

    @Override
    public int encodedSize(CFollowDeleteBlockReq value) {
        int absent = 0;
        // Zero is still written, since only null is skipped: block_uid 0 costs 2 bytes and 16384
        // costs 4, a key byte and a three-byte varint.
        return (value.block_uid != null ? UINT64.encodedSizeWithTag(1, value.block_uid) : absent) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter out, CFollowDeleteBlockReq value) throws IOException {
        if (value.block_uid != null) {
            UINT64.encodeWithTag(out, 1, value.block_uid);
        }

        // The trailing unknown bytes keep fields from a peer that this adapter does not know.
        out.writeBytes(value.unknownFields());
    }

    @Override
    public CFollowDeleteBlockReq decode(ProtoReader in) throws IOException {
        FollowDeleteBlockReqBuilder builder = new FollowDeleteBlockReqBuilder();
        long token = in.beginMessage();

        while (true) {
            int tag = in.nextTag();
            if (tag == -1) {
                // Once -1 comes back, the token is closed and the builder makes the result; a
                // missing tag 1 leaves block_uid null.
                in.endMessage(token);
                return builder.buildFollowDeleteBlockReq();
            }

            switch (tag) {
                case 1:
                    builder.setBlockUid(UINT64.decode(in));
                    break;
                default:
                    // For any other tag, the raw value is read to move past it and is added to the
                    // builder as an unknown field.
                    FieldEncoding fieldEncoding = in.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(in);
                    builder.addUnknownField(tag, fieldEncoding, value);
            }
        }
    }
}
