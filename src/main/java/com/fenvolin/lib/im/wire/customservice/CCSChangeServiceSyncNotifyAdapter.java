/*
 * Converts CCSChangeServiceSyncNotify to and from protobuf bytes through Wire's ProtoAdapter. Its
 * single field, change_uid, travels as UINT64 at tag 1. The untyped overrides cast and forward to
 * sizeOf, encodeNotify and decodeNotify, and sizeOf must match what encodeNotify writes. Unknown
 * tags seen while decoding are stored on the builder and appended again on encode.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CCSChangeServiceSyncNotifyAdapter extends ProtoAdapter {
    CCSChangeServiceSyncNotifyAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CCSChangeServiceSyncNotify.class);
    }

    public int sizeOf(CCSChangeServiceSyncNotify value) {
        // A null change_uid adds 0 bytes, mirroring the null check in encodeNotify. The
        // unknown-field bytes are counted as they are.
        return (value.change_uid != null?UINT64.encodedSizeWithTag(1, value.change_uid):0) + value.unknownFields().size();
    }

    public void encodeNotify(ProtoWriter ostream, CCSChangeServiceSyncNotify value) throws IOException {
        if(value.change_uid != null) {
            UINT64.encodeWithTag(ostream, 1, value.change_uid);
        }

        // Unknown fields are written after the known field, so a decoded message re-encodes with
        // its extra data intact.
        ostream.writeBytes(value.unknownFields());
    }

    public CCSChangeServiceSyncNotify decodeNotify(ProtoReader istream) throws IOException {
        CCSChangeServiceSyncNotifyBuilder builder = new CCSChangeServiceSyncNotifyBuilder();
        // The token ties this message's bounds to the matching endMessage call.
        long token = istream.beginMessage();

        while(true) {
            int tag = istream.nextTag();
            if(tag == -1) {
                istream.endMessage(token);
                return builder.buildNotify();
            }

            switch(tag) {
                case 1:
                    // Tag 1 maps to change_uid, and any other tag falls to the default branch.
                    builder.setChangeUid(UINT64.decode(istream));
                    break;
                default:
                    // Peeking the encoding first picks the raw adapter that can consume the value,
                    // so the reader moves past it correctly.
                    FieldEncoding fieldEncoding = istream.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(istream);
                    builder.addUnknownField(tag, fieldEncoding, value);
            }
        }
    }

	@Override
	public int encodedSize(Object o) {
		return sizeOf((CCSChangeServiceSyncNotify) o);
	}

	@Override
	public void encode(ProtoWriter ostream, Object value)
			throws IOException {
		encodeNotify(ostream, (CCSChangeServiceSyncNotify) value);
	}

	@Override
	public Object decode(ProtoReader istream) throws IOException {
		return decodeNotify(istream);
	}
}
