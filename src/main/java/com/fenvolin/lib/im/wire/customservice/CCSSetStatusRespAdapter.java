/*
 * Converts CCSSetStatusResp, which declares no fields, to and from protobuf bytes with Wire. Its
 * size and its output are just the stored unknown-field bytes. Decoding keeps every field it meets
 * as an unknown field and finishes with the builder's buildMessage.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CCSSetStatusRespAdapter extends ProtoAdapter {
	CCSSetStatusRespAdapter() {
		super(FieldEncoding.LENGTH_DELIMITED, CCSSetStatusResp.class);
	}

	@Override
	public int encodedSize(Object value) {
		return computeSize((CCSSetStatusResp) value);
	}

	@Override
	public void encode(com.squareup.wire.ProtoWriter writer, Object value) throws IOException {
		encodeMessage(writer, (CCSSetStatusResp) value);
	}

	@Override
	public Object decode(com.squareup.wire.ProtoReader reader) throws IOException {
		return decodeMessage(reader);
	}

	public int computeSize(CCSSetStatusResp resp){
		return resp.unknownFields().size();
	}

	public void encodeMessage(com.squareup.wire.ProtoWriter writer, CCSSetStatusResp resp) throws IOException{
		writer.writeBytes(resp.unknownFields());
	}

	public CCSSetStatusResp decodeMessage(com.squareup.wire.ProtoReader reader) throws IOException{
		CCSSetStatusRespBuilder builder = new CCSSetStatusRespBuilder();
		long token = reader.beginMessage();
		while(true) {
			int tag = reader.nextTag();
			if (tag == -1) {
				reader.endMessage(token);
				// endMessage runs first so that the reader's limit returns to the enclosing data.
				// buildMessage then wraps the collected unknown fields.
				return builder.buildMessage();
			}
			// The peeked wire type decides how many bytes the raw adapter consumes, so each field
			// is read whole before it is stored.
			FieldEncoding encoding = reader.peekFieldEncoding();
			builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
		}
	}
}
