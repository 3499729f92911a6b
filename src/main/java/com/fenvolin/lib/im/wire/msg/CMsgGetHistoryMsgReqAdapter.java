package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * Field numbers are uid 1, limit 2, start_msgtime 3, start_msgid 4, neglect_tag 5 and source_type 6. encodedSize,
 * encode and decode must use the same numbers and adapters.
 */
final class CMsgGetHistoryMsgReqAdapter extends ProtoAdapter<CMsgGetHistoryMsgReq>
{
	CMsgGetHistoryMsgReqAdapter() {
	    super(FieldEncoding.LENGTH_DELIMITED, CMsgGetHistoryMsgReq.class);
	}

	/**
	 * Must match the bytes that encode writes. A null field counts 0, and unknown fields are added
	 * as raw bytes.
	 */
	@Override
	public int encodedSize(CMsgGetHistoryMsgReq req) {
	    int i = 0;
	    int j;
	    if (req.uid != null)
	      j = ProtoAdapter.UINT64.encodedSizeWithTag(1, req.uid);
	    else
	      j = 0;
	    int k;
	    if (req.limit != null)
	      k = ProtoAdapter.UINT32.encodedSizeWithTag(2, req.limit);
	    else
	      k = 0;
	    int m;
	    if (req.start_msgtime != null)
	      m = ProtoAdapter.UINT64.encodedSizeWithTag(3, req.start_msgtime);
	    else
	      m = 0;
	    int n;
	    if (req.start_msgid != null)
	      n = ProtoAdapter.UINT64.encodedSizeWithTag(4, req.start_msgid);
	    else
	      n = 0;
	    if (req.neglect_tag != null)
	      i = ProtoAdapter.UINT32.encodedSizeWithTag(5, req.neglect_tag);
	    int i1 = i + (n + (m + (k + j)));
	    if (req.source_type != null)
	      i1 += ProtoAdapter.UINT64.encodedSizeWithTag(6, req.source_type);
	    return i1 + req.unknownFields().size();
	}

	@Override
	public void encode(ProtoWriter writer, CMsgGetHistoryMsgReq req) throws IOException {
	    if (req.uid != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 1, req.uid);
	    if (req.limit != null)
	      ProtoAdapter.UINT32.encodeWithTag(writer, 2, req.limit);
	    if (req.start_msgtime != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 3, req.start_msgtime);
	    if (req.start_msgid != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 4, req.start_msgid);
	    if (req.neglect_tag != null)
	      ProtoAdapter.UINT32.encodeWithTag(writer, 5, req.neglect_tag);
	    if (req.source_type != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 6, req.source_type);
	    // Unknown fields kept from decode are written after the known fields.
	    writer.writeBytes(req.unknownFields());
	}

	@Override
	public CMsgGetHistoryMsgReq decode(ProtoReader reader) throws IOException {
	    CMsgGetHistoryMsgReqBuilder builder = new CMsgGetHistoryMsgReqBuilder();
	    long l = reader.beginMessage();
	    while (true)
	    {
	      // A value of -1 marks the end of this message.
	      int i = reader.nextTag();
	      if (i == -1)
	        break;

	      switch (i)
	      {
      		case 1:
      			builder.setUid(ProtoAdapter.UINT64.decode(reader));
        		break;
      		case 2:
        		builder.setLimit(ProtoAdapter.UINT32.decode(reader));
        		break;
			case 3:
	        	builder.setStartMsgtime(ProtoAdapter.UINT64.decode(reader));
	        	break;
      		case 4:
      			builder.setStartMsgid(ProtoAdapter.UINT64.decode(reader));
        		break;
      		case 5:
        		// A repeated tag overwrites the earlier value, so the last one wins.
        		builder.setNeglectTag(ProtoAdapter.UINT32.decode(reader));
        		break;
      		case 6:
        		builder.setSourceType(ProtoAdapter.UINT64.decode(reader));
        		break;
      		// An unrecognised tag is kept with its own wire encoding rather than dropped.
      		default:
        		FieldEncoding encoding = reader.peekFieldEncoding();
        		builder.addUnknownField(i, encoding, encoding.rawProtoAdapter().decode(reader));
        		break;
      		}

    	}
    	reader.endMessage(l);
    	return builder.buildReq();
	}
}
