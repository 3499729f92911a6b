/*
 * Converts CCSHangFullNotify messages, which carry one optional string in field 1, to and from
 * protobuf bytes with Wire. The generic overrides cast their argument and delegate to computeSize,
 * encodeMessage and decodeMessage, and decoding fills a CCSHangFullNotifyBuilder.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CCSHangFullNotifyAdapter extends ProtoAdapter {
	CCSHangFullNotifyAdapter() {
		super(FieldEncoding.LENGTH_DELIMITED, CCSHangFullNotify.class);
	}

	@Override
	public int encodedSize(Object value) {
		return computeSize((CCSHangFullNotify) value);
	}

	@Override
	public void encode(com.squareup.wire.ProtoWriter writer, Object value) throws IOException {
		encodeMessage(writer, (CCSHangFullNotify) value);
	}

	@Override
	public Object decode(com.squareup.wire.ProtoReader reader) throws IOException {
		return decodeMessage(reader);
	}

	public int computeSize(CCSHangFullNotify notify){
		// A null data field adds nothing. Otherwise the size is tag plus length plus UTF-8 bytes,
		// so "abc" in field 1 counts 1 + 1 + 3 = 5 bytes. An empty string is not null and still
		// costs 2 bytes.
		return (notify.data != null ? 
		ProtoAdapter.STRING.encodedSizeWithTag(1, notify.data)
		:0) + notify.unknownFields().size();
	}

	public void encodeMessage(com.squareup.wire.ProtoWriter writer, CCSHangFullNotify notify) throws IOException{
		if (notify.data != null)
			ProtoAdapter.STRING.encodeWithTag(writer, 1, notify.data);
		writer.writeBytes(notify.unknownFields());
	}

	public CCSHangFullNotify decodeMessage(com.squareup.wire.ProtoReader reader) throws IOException{
		CCSHangFullNotifyBuilder builder = new CCSHangFullNotifyBuilder();
		long token = reader.beginMessage();
		while(true) {
			int tag = reader.nextTag();
			// At the end of the message, endMessage(token) runs before building so that the
			// reader's limit returns to the enclosing data.
			if (tag == -1) {
				reader.endMessage(token);
				return builder.build();
			}
			switch (tag) {
			case 1:
			// If field 1 appears more than once, each setData call overwrites the last, so the
			// final value wins.
			builder.setData(ProtoAdapter.STRING.decode(reader));
			break;
			default:
			FieldEncoding encoding = reader.peekFieldEncoding();
			builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
			}
		}
	}
}
