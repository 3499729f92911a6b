package com.fenvolin.lib.im.wire.customservice;

import com.android.internal.util.Predicate;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * Adapter for CCSSetDisabledResp, which declares no fields.
 */
final class CCSSetDisabledRespAdapter extends ProtoAdapter {
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	CCSSetDisabledRespAdapter() {
		super(FieldEncoding.LENGTH_DELIMITED, CCSSetDisabledResp.class);
	}

	@Override
	public int a(Object value) {
		return computeSize((CCSSetDisabledResp) value);
	}

	@Override
	public void a(com.squareup.wire.s writer, Object value) throws EOFException, InterruptedIOException, ProtocolException {
		encodeMessage(writer, (CCSSetDisabledResp) value);
	}

	@Override
	public Object b(com.squareup.wire.r reader) {
		return decodeMessage(reader);
	}

	public int computeSize(CCSSetDisabledResp resp){
		// With no declared fields, the size is just the unknown fields. A message without any
		// sizes to 0.
		return resp.unknownFields().size();
	}

	public void encodeMessage(com.squareup.wire.s writer, CCSSetDisabledResp resp) throws EOFException, InterruptedIOException, ProtocolException{
		writer.a(resp.unknownFields());
	}

	public CCSSetDisabledResp decodeMessage(com.squareup.wire.r reader){
		CCSSetDisabledRespBuilder builder = new CCSSetDisabledRespBuilder();
		long token = reader.a();
		while(true) {
			int tag = reader.b();
			if (tag == -1) {
				reader.a(token);
				return builder.build();
			}
			// Every tag is unknown here. Each one is read with the raw adapter for its own
			// encoding and passed to the builder. Tag -1 ends the loop.
			FieldEncoding encoding = reader.c();
			builder.a(tag, encoding, encoding.rawProtoAdapter().b(reader));
		}
	}
}
