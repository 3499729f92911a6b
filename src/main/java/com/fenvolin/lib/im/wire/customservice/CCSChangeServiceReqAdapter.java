/*
 * Converts CCSChangeServiceReq messages to and from protobuf bytes through the Wire library's
 * ProtoAdapter contract. The untyped encodedSize, encode and decode overrides cast the object and
 * forward to sizeOf, encodeReq and decodeReq, which hold the logic. Those three must agree on
 * field numbers 1, 2 and 3, all encoded as UINT64. Decoding fills a CCSChangeServiceReqBuilder one
 * tag at a time and builds the message when the reader reports the end. Tags it does not recognize
 * are kept and written back unchanged.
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

final class CCSChangeServiceReqAdapter extends ProtoAdapter {
    CCSChangeServiceReqAdapter() {
        // LENGTH_DELIMITED tells Wire that, when this message is nested as a field, it is written
        // as a length prefix followed by its bytes.
        super(FieldEncoding.LENGTH_DELIMITED, CCSChangeServiceReq.class);
    }

    public int sizeOf(CCSChangeServiceReq value) {
        // Must equal encodeReq's output length, and each null field adds 0. Example: with only
        // from_uid set and no unknown fields, the size is UINT64.encodedSizeWithTag(1, from_uid) alone.
        return (value.from_uid != null?UINT64.encodedSizeWithTag(1, value.from_uid):0) + (value.to_uid != null?UINT64.encodedSizeWithTag(2, value.to_uid):0) + (value.change_uid != null?UINT64.encodedSizeWithTag(3, value.change_uid):0) + value.unknownFields().size();
    }

    /**
     * Writes fields in tag order 1, 2, 3 and skips each null one. It then appends the retained
     * unknown-field bytes verbatim, so a decode-then-encode round trip keeps them.
     */
    public void encodeReq(ProtoWriter ostream, CCSChangeServiceReq value) throws IOException {
        if(value.from_uid != null) {
            UINT64.encodeWithTag(ostream, 1, value.from_uid);
        }

        if(value.to_uid != null) {
            UINT64.encodeWithTag(ostream, 2, value.to_uid);
        }

        if(value.change_uid != null) {
            UINT64.encodeWithTag(ostream, 3, value.change_uid);
        }

        ostream.writeBytes(value.unknownFields());
    }

    public CCSChangeServiceReq decodeReq(ProtoReader istream) throws IOException {
        CCSChangeServiceReqBuilder builder = new CCSChangeServiceReqBuilder();
        // The token returned here must be passed back to endMessage, so the reader can confirm
        // this message's bytes were consumed.
        long token = istream.beginMessage();

        while(true) {
            int tag = istream.nextTag();
            // nextTag returns -1 once the message's bytes are used up, and this is the only exit
            // from the loop.
            if(tag == -1) {
                istream.endMessage(token);
                return builder.build();
            }

            switch(tag) {
                case 1:
                    builder.setUid(UINT64.decode(istream));
                    break;
                case 2:
                    builder.setServiceUid(UINT64.decode(istream));
                    break;
                case 3:
                    builder.setChangeUid(UINT64.decode(istream));
                    break;
                default:
                    // An unrecognized tag is read with the raw adapter for its wire encoding and
                    // stored on the builder, so encodeReq can reproduce it later.
                    FieldEncoding fieldEncoding = istream.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(istream);
                    builder.addUnknownField(tag, fieldEncoding, value);
            }
        }
    }

	@Override
	public int encodedSize(Object o) {
		return sizeOf((CCSChangeServiceReq) o);
	}

	@Override
	public void encode(ProtoWriter ostream, Object value)
			throws IOException {
		// The cast throws ClassCastException if Wire hands this adapter an object of any other
		// type.
		encodeReq(ostream, (CCSChangeServiceReq) value);;
	}

	@Override
	public Object decode(ProtoReader istream) throws IOException {
		return decodeReq(istream);
	}
}
