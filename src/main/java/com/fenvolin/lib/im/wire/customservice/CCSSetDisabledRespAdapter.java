/*
 * Converts CCSSetDisabledResp, a message with no declared fields, to and from protobuf bytes with
 * Wire. Its size and its output are just the stored unknown-field bytes, so a response with none
 * encodes to zero bytes. Decoding keeps every field it meets as an unknown field.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CCSSetDisabledRespAdapter extends ProtoAdapter {
	CCSSetDisabledRespAdapter() {
		super(FieldEncoding.LENGTH_DELIMITED, CCSSetDisabledResp.class);
	}

	@Override
	public int encodedSize(Object value) {
		return computeSize((CCSSetDisabledResp) value);
	}

	@Override
	public void encode(com.squareup.wire.ProtoWriter writer, Object value) throws IOException {
		encodeMessage(writer, (CCSSetDisabledResp) value);
	}

	@Override
	public Object decode(com.squareup.wire.ProtoReader reader) throws IOException {
		return decodeMessage(reader);
	}

	public int computeSize(CCSSetDisabledResp resp){
		return resp.unknownFields().size();
	}

	public void encodeMessage(com.squareup.wire.ProtoWriter writer, CCSSetDisabledResp resp) throws IOException{
		writer.writeBytes(resp.unknownFields());
	}

	public CCSSetDisabledResp decodeMessage(com.squareup.wire.ProtoReader reader) throws IOException{
		CCSSetDisabledRespBuilder builder = new CCSSetDisabledRespBuilder();
		long token = reader.beginMessage();
		while(true) {
			int tag = reader.nextTag();
			// nextTag returns -1 once the message's bytes are used up, and endMessage then
			// restores the reader's limit for the enclosing data.
			if (tag == -1) {
				reader.endMessage(token);
				return builder.build();
			}
			// With no known tags, the wire type of each field is peeked so that the raw adapter
			// consumes exactly that field before it is stored.
			FieldEncoding encoding = reader.peekFieldEncoding();
			builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
		}
	}
}
