/*
 * Converts a response message that declares no fields of its own to and from protobuf bytes with
 * Wire. Its size is exactly the number of retained unknown bytes, encode writes those bytes back,
 * and decode treats every tag as unknown, so whatever a peer sends is kept intact. An empty
 * response encodes to zero bytes.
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

final class FollowAddBlockRespAdapter extends ProtoAdapter<CFollowAddBlockResp> {
    FollowAddBlockRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFollowAddBlockResp.class);
    }

    @Override
    public int encodedSize(CFollowAddBlockResp value) {
        // With no declared fields, the size is just the unknown-field byte count, 0 for a message
        // built with nothing added.
        return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter out, CFollowAddBlockResp value) throws IOException {
        out.writeBytes(value.unknownFields());
    }

    @Override
    public CFollowAddBlockResp decode(ProtoReader in) throws IOException {
        FollowAddBlockRespBuilder builder = new FollowAddBlockRespBuilder();
        long token = in.beginMessage();

        while (true) {
            // The loop ends only when nextTag reports -1, after which endMessage closes the bounds
            // opened by beginMessage.
            int tag = in.nextTag();
            if (tag == -1) {
                in.endMessage(token);
                return builder.buildFollowAddBlockResp();
            }

            // Every tag is unknown here; each value is read with the raw adapter for its wire type
            // and recorded on the builder so encode can reproduce it.
            FieldEncoding fieldEncoding = in.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(in);
            builder.addUnknownField(tag, fieldEncoding, value);
        }
    }
}
