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
 * Converts CMsgCommonContent to and from protobuf wire bytes. Field numbers 1 to 9 must be the
 * same in encodedSize, encode and decode, or messages will not round-trip.
 */
final class CMsgCommonContentAdapter extends ProtoAdapter<CMsgCommonContent>
{
  CMsgCommonContentAdapter()
  {
    super(FieldEncoding.LENGTH_DELIMITED, CMsgCommonContent.class);
  }

  /**
   * Must equal the byte count that encode writes for the same message, because an enclosing
   * message takes its length prefix from this value. A null field adds 0.
   */
  @Override
  public int encodedSize(CMsgCommonContent content)
  {
    int i = 0;
    int j;
    if (content.from_source_type != null)
      j = ProtoAdapter.UINT32.encodedSizeWithTag(1, content.from_source_type);
    else
      j = 0;
    int k;
    int m;
    int n;
    int i1;
    int i2;
    int i3;
    if (content.from_uid != null)
      k = ProtoAdapter.UINT64.encodedSizeWithTag(2, content.from_uid);
    else
      k = 0;
    if (content.to_uid != null)
      m = ProtoAdapter.UINT64.encodedSizeWithTag(3, content.to_uid);
    else
      m = 0;
    if (content.time != null)
      n = ProtoAdapter.UINT64.encodedSizeWithTag(4, content.time);
    else
      n = 0;
    if (content.msgid != null)
      i1 = ProtoAdapter.UINT64.encodedSizeWithTag(5, content.msgid);
    else
      i1 = 0;
    if (content.comm_type != null)
      i2 = ProtoAdapter.UINT32.encodedSizeWithTag(6, content.comm_type);
    else
      i2 = 0;
    if (content.msg_data != null)
      i3 = ProtoAdapter.BYTES.encodedSizeWithTag(7, content.msg_data);
    else
      i3 = 0;
    if (content.from_sid != null)
      i = ProtoAdapter.STRING.encodedSizeWithTag(8, content.from_sid);
    int i4 = i + (i3 + (i2 + (i1 + (n + (m + (k + j))))));
    int i5;
    if (content.to_sid != null)
      i5 = ProtoAdapter.STRING.encodedSizeWithTag(9, content.to_sid);
    else
      i5 = 0;
    // Unknown fields are added as raw bytes that already carry their own tags.
    return i5 + i4 + content.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CMsgCommonContent content)
    throws IOException
  {
    // A null field is skipped entirely, so it decodes back as null rather than as a default value.
    if (content.from_source_type != null)
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, content.from_source_type);
    if (content.from_uid != null)
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, content.from_uid);
    if (content.to_uid != null)
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, content.to_uid);
    if (content.time != null)
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, content.time);
    if (content.msgid != null)
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, content.msgid);
    if (content.comm_type != null)
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, content.comm_type);
    if (content.msg_data != null)
      ProtoAdapter.BYTES.encodeWithTag(writer, 7, content.msg_data);
    if (content.from_sid != null)
      ProtoAdapter.STRING.encodeWithTag(writer, 8, content.from_sid);
    if (content.to_sid != null)
      ProtoAdapter.STRING.encodeWithTag(writer, 9, content.to_sid);
    // Unknown fields kept during decode are written after the known ones, so a decode and
    // re-encode keeps them.
    writer.writeBytes(content.unknownFields());
  }

  @Override
  public CMsgCommonContent decode(ProtoReader reader) throws IOException
  {
    CommonContentBuilder builder = new CommonContentBuilder();
    long l = reader.beginMessage();
    // nextTag returns -1 at the end of this message. endMessage must then receive the token that
    // beginMessage returned.
    for (int i = reader.nextTag(); ; i = reader.nextTag())
    {
      if (i == -1)
      {
        reader.endMessage(l);
        return builder.buildContent();
      }
      switch (i)
      {
      // An unrecognised tag is read with its own wire encoding and kept, not dropped.
      default:
        FieldEncoding encoding = reader.peekFieldEncoding();
        builder.addUnknownField(i, encoding, encoding.rawProtoAdapter().decode(reader));
        break;
      // If a tag occurs twice, the setter overwrites the earlier value, so the last one wins.
      case 1:
        builder.setType(ProtoAdapter.UINT32.decode(reader));
        break;
      case 2:
        builder.setFromUid(ProtoAdapter.UINT64.decode(reader));
        break;
      case 3:
        builder.setToUid(ProtoAdapter.UINT64.decode(reader));
        break;
      case 4:
       builder.setTime(ProtoAdapter.UINT64.decode(reader));
        break;
      case 5:
        builder.setMsgId(ProtoAdapter.UINT64.decode(reader));
        break;
      case 6:
        builder.setMsgType(ProtoAdapter.UINT32.decode(reader));
        break;
      case 7:
        builder.setMsgData(ProtoAdapter.BYTES.decode(reader));
        break;
      case 8:
        builder.setFromSid(ProtoAdapter.STRING.decode(reader));
        break;
      case 9:
        builder.setToSid(ProtoAdapter.STRING.decode(reader));

      }
    }
  }
}
