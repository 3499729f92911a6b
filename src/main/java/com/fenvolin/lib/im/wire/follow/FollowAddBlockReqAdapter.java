/*
 * Converts a request carrying one optional unsigned 64-bit field, block_uid in tag 1, to and from
 * protobuf bytes with Wire. A null block_uid is left out of both the size and the output, which
 * then holds only unknown-field bytes. decode fills FollowAddBlockReqBuilder and keeps every other
 * tag as an unknown field so re-encoding writes it back.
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

final class FollowAddBlockReqAdapter extends ProtoAdapter<CFollowAddBlockReq> {
    FollowAddBlockReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFollowAddBlockReq.class);
    }

    @Override
    public int encodedSize(CFollowAddBlockReq value) {
        int absent = 0;
        // Only null is skipped: block_uid 0 still costs 2 bytes, a key byte and a one-byte varint,
        // and 300 costs 3.
        return (value.block_uid != null ? UINT64.encodedSizeWithTag(1, value.block_uid) : absent) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter out, CFollowAddBlockReq value) throws IOException {
        if (value.block_uid != null) {
            UINT64.encodeWithTag(out, 1, value.block_uid);
        }

        // Unknown bytes follow the known field so a decode-then-encode round trip keeps what the
        // adapter did not recognise.
        out.writeBytes(value.unknownFields());
    }

    @Override
    public CFollowAddBlockReq decode(ProtoReader in) throws IOException {
        FollowAddBlockReqBuilder builder = new FollowAddBlockReqBuilder();
        long token = in.beginMessage();

        while (true) {
            int tag = in.nextTag();
            if (tag == -1) {
                // endMessage takes the token from beginMessage and closes this message's bounds;
                // if tag 1 never appeared, block_uid stays null.
                in.endMessage(token);
                return builder.buildFollowAddBlockReq();
            }

            switch (tag) {
                case 1:
                    builder.setBlockUid(UINT64.decode(in));
                    break;
                default:
                    // For a tag other than 1, the raw value is read to advance past it and is kept
                    // as an unknown field.
                    FieldEncoding fieldEncoding = in.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(in);
                    builder.addUnknownField(tag, fieldEncoding, value);
            }
        }
    }
}
