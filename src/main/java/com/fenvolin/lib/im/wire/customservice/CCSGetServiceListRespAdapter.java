/*
 * Serializes CCSGetServiceListResp, whose only declared field is a repeated list of
 * CustomServiceInfo messages at tag 1. Each element is sized, written and read through
 * CustomServiceInfo.ADAPTER, so nested entries follow that adapter's layout. Decoding appends one
 * entry per tag-1 record to the builder's services list, keeping wire order. Any other tag is
 * stored as an unknown field and written back after the list.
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

final class CCSGetServiceListRespAdapter extends ProtoAdapter {
    CCSGetServiceListRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CCSGetServiceListResp.class);
    }

    public int sizeOf(CCSGetServiceListResp value) {
        // The repeated adapter sums a tagged, length-prefixed size for each element, so an empty
        // list contributes 0.
        return CustomServiceInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.services) + value.unknownFields().size();
    }

    public void encodeResp(ProtoWriter ostream, CCSGetServiceListResp value) throws IOException {
        if(value.services != null) {
            // Each element is written as its own tag-1 record, in list order.
            CustomServiceInfo.ADAPTER.asRepeated().encodeWithTag(ostream, 1, value.services);
        }

        ostream.writeBytes(value.unknownFields());
    }

    public CCSGetServiceListResp decodeResp(ProtoReader istream) throws IOException {
        CCSGetServiceListRespBuilder builder = new CCSGetServiceListRespBuilder();
        long token = istream.beginMessage();

        while(true) {
            int tag = istream.nextTag();
            if(tag == -1) {
                istream.endMessage(token);
                return builder.buildResp();
            }

            switch(tag) {
                case 1:
                    // One tag-1 record decodes to one CustomServiceInfo. A list of three therefore
                    // arrives as three separate records and produces three appends.
                    builder.services.add(CustomServiceInfo.ADAPTER.decode(istream));
                    break;
                default:
                    FieldEncoding fieldEncoding = istream.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(istream);
                    builder.addUnknownField(tag, fieldEncoding, value);
            }
        }
    }

	@Override
	public int encodedSize(Object o) {
		return sizeOf((CCSGetServiceListResp) o);
	}

	@Override
	public void encode(ProtoWriter ostream, Object value)
			throws IOException {
		encodeResp(ostream, (CCSGetServiceListResp) value);
	}

	@Override
	public Object decode(ProtoReader istream) throws IOException {
		return decodeResp(istream);
	}
}
