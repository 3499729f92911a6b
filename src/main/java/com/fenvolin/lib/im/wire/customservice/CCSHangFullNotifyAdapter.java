package com.fenvolin.lib.im.wire.customservice;

import com.android.internal.util.Predicate;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CCSHangFullNotifyAdapter extends ProtoAdapter {
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	CCSHangFullNotifyAdapter() {
		super(FieldEncoding.LENGTH_DELIMITED, CCSHangFullNotify.class);
	}

	@Override
	public int a(Object value) {
		return computeSize((CCSHangFullNotify) value);
	}

	@Override
	public void a(com.squareup.wire.s writer, Object value) throws EOFException, InterruptedIOException, ProtocolException {
		encodeMessage(writer, (CCSHangFullNotify) value);
	}

	@Override
	public Object b(com.squareup.wire.r reader) {
		return decodeMessage(reader);
	}

	public int computeSize(CCSHangFullNotify notify){
		// A null data adds 0 bytes, matching encodeMessage, which skips it. Keep the two in step.
		return (notify.data != null ? 
		ProtoAdapter.p.a(1, notify.data)
		:0) + notify.unknownFields().size();
	}

	public void encodeMessage(com.squareup.wire.s writer, CCSHangFullNotify notify) throws EOFException, InterruptedIOException, ProtocolException{
		if (notify.data != null)
			ProtoAdapter.p.a(writer, 1, notify.data);
		// Unknown fields are written after the known ones.
		writer.a(notify.unknownFields());
	}

	public CCSHangFullNotify decodeMessage(com.squareup.wire.r reader){
		CCSHangFullNotifyBuilder builder = new CCSHangFullNotifyBuilder();
		long token = reader.a();
		while(true) {
			int tag = reader.b();
			// Tag -1 ends the message. The token from before the loop is handed back first.
			if (tag == -1) {
				reader.a(token);
				return builder.build();
			}
			switch (tag) {
			case 1:
			// If tag 1 appears more than once, the last value wins because setData overwrites.
			builder.setData(ProtoAdapter.p.b(reader));
			break;
			default:
			// Other tags are read raw and handed to the builder with their tag.
			FieldEncoding encoding = reader.c();
			builder.a(tag, encoding, encoding.rawProtoAdapter().b(reader));
			}
		}
	}
}
