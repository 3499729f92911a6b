/*
 * Serializes CCSGetServiceListReq, which declares no fields, so sizing and encoding only handle
 * the retained unknown-field bytes. decodeReq reads every tag as unknown into a
 * CCSGetServiceListReqBuilder until nextTag returns -1, then builds the request. The untyped
 * overrides cast the object and forward to these typed methods.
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

final class CCSGetServiceListReqAdapter extends ProtoAdapter {
    CCSGetServiceListReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CCSGetServiceListReq.class);
    }

    public int sizeOf(CCSGetServiceListReq value) {
        // An empty request measures 0 here and writes nothing in encodeReq.
        return value.unknownFields().size();
    }

    public void encodeReq(ProtoWriter ostream, CCSGetServiceListReq value) throws IOException {
        ostream.writeBytes(value.unknownFields());
    }

    public CCSGetServiceListReq decodeReq(ProtoReader istream) throws IOException {
        CCSGetServiceListReqBuilder builder = new CCSGetServiceListReqBuilder();
        long token = istream.beginMessage();

        while(true) {
            int tag = istream.nextTag();
            if(tag == -1) {
                istream.endMessage(token);
                return builder.buildReq();
            }

            // No tag is recognized, so each one is kept with its wire encoding to allow a faithful
            // re-encode.
            FieldEncoding fieldEncoding = istream.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(istream);
            builder.addUnknownField(tag, fieldEncoding, value);
        }
    }

	@Override
	public int encodedSize(Object o) {
		return sizeOf((CCSGetServiceListReq) o);
	}

	@Override
	public void encode(ProtoWriter ostream, Object value)
			throws IOException {
		encodeReq(ostream, (CCSGetServiceListReq) value);
	}

	@Override
	public Object decode(ProtoReader istream) throws IOException {
		return decodeReq(istream);
	}
}
