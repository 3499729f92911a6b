package com.fenvolin.lib.im.wire.customservice;

import com.android.internal.util.Predicate;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * Adapter for CCSSetStatusResp, which declares no fields, so every decoded tag is unknown.
 */
final class CCSSetStatusRespAdapter extends ProtoAdapter {
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	CCSSetStatusRespAdapter() {
		super(FieldEncoding.LENGTH_DELIMITED, CCSSetStatusResp.class);
	}

	@Override
	public int a(Object value) {
		return computeSize((CCSSetStatusResp) value);
	}

	@Override
	public void a(com.squareup.wire.s writer, Object value) throws EOFException, InterruptedIOException, ProtocolException {
		encodeMessage(writer, (CCSSetStatusResp) value);
	}

	@Override
	public Object b(com.squareup.wire.r reader) {
		return decodeMessage(reader);
	}

	public int computeSize(CCSSetStatusResp resp){
		// The size is only the unknown fields, so a response without any is 0 bytes.
		return resp.unknownFields().size();
	}

	public void encodeMessage(com.squareup.wire.s writer, CCSSetStatusResp resp) throws EOFException, InterruptedIOException, ProtocolException{
		writer.a(resp.unknownFields());
	}

	public CCSSetStatusResp decodeMessage(com.squareup.wire.r reader){
		CCSSetStatusRespBuilder builder = new CCSSetStatusRespBuilder();
		long token = reader.a();
		while(true) {
			int tag = reader.b();
			if (tag == -1) {
				reader.a(token);
				return builder.buildMessage();
			}
			// Each tag is read with the raw adapter for its own encoding and handed to the builder
			// with that tag.
			FieldEncoding encoding = reader.c();
			builder.a(tag, encoding, encoding.rawProtoAdapter().b(reader));
		}
	}
}
