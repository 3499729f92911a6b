/*
 * Serializes CCSChangeServiceResp, a message with no declared fields, so every byte it carries is
 * an unknown field. sizeOf and encodeResp measure and copy the retained unknown-field bytes.
 * decodeResp collects each tag it sees into a CCSChangeServiceRespBuilder until the reader signals
 * the end.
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

final class CCSChangeServiceRespAdapter extends ProtoAdapter {
    CCSChangeServiceRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CCSChangeServiceResp.class);
    }

    public int sizeOf(CCSChangeServiceResp value) {
        // The encoded size equals the retained unknown-field byte count, so an empty response
        // measures 0 and writes nothing.
        return value.unknownFields().size();
    }

    public void encodeResp(ProtoWriter ostream, CCSChangeServiceResp value) throws IOException {
        ostream.writeBytes(value.unknownFields());
    }

    public CCSChangeServiceResp decodeResp(ProtoReader istream) throws IOException {
        CCSChangeServiceRespBuilder builder = new CCSChangeServiceRespBuilder();
        long token = istream.beginMessage();

        while(true) {
            int tag = istream.nextTag();
            if(tag == -1) {
                istream.endMessage(token);
                return builder.buildResp();
            }

            // Every tag takes this path because no field is declared. Each value is read with the
            // raw adapter for its wire type and kept for re-encoding.
            FieldEncoding fieldEncoding = istream.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(istream);
            builder.addUnknownField(tag, fieldEncoding, value);
        }
    }

	@Override
	public int encodedSize(Object o) {
		return sizeOf((CCSChangeServiceResp) o);
	}

	@Override
	public void encode(ProtoWriter ostream, Object value)
			throws IOException {
		encodeResp(ostream, (CCSChangeServiceResp) value);
	}

	@Override
	public Object decode(ProtoReader istream) throws IOException {
		return decodeResp(istream);
	}
}
