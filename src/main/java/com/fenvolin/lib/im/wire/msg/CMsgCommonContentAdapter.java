/*
 * Converts CMsgCommonContent to and from protobuf wire bytes with the Wire library. It handles
 * nine optional fields numbered 1 to 9, plus any fields it does not know. encodedSize and encode
 * walk the same fields with the same numbers and adapters and skip each null field, so the size
 * they report matches the bytes written. decode reads tags until the end of the message and hands
 * each value to a CommonContentBuilder.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CMsgCommonContentAdapter extends ProtoAdapter<CMsgCommonContent>
{
  CMsgCommonContentAdapter()
  {
    // Messages of this type are length-delimited when nested, so an enclosing writer prefixes them
    // with the value returned by encodedSize.
    super(FieldEncoding.LENGTH_DELIMITED, CMsgCommonContent.class);
  }

  @Override
  public int encodedSize(CMsgCommonContent content)
  {
    // Each term is the field's key plus its value bytes, or 0 when the field is null and will be
    // left out. For example, from_uid 300 takes one key byte and two varint bytes, 3 in all, and a
    // 5-byte msg_data takes key, length byte and payload, 7 in all.
    int fromSidSize = 0;
    int fromSourceTypeSize;
    if (content.from_source_type != null)
      fromSourceTypeSize = ProtoAdapter.UINT32.encodedSizeWithTag(1, content.from_source_type);
    else
      fromSourceTypeSize = 0;
    int fromUidSize;
    int toUidSize;
    int timeSize;
    int msgidSize;
    int commTypeSize;
    int msgDataSize;
    if (content.from_uid != null)
      fromUidSize = ProtoAdapter.UINT64.encodedSizeWithTag(2, content.from_uid);
    else
      fromUidSize = 0;
    if (content.to_uid != null)
      toUidSize = ProtoAdapter.UINT64.encodedSizeWithTag(3, content.to_uid);
    else
      toUidSize = 0;
    if (content.time != null)
      timeSize = ProtoAdapter.UINT64.encodedSizeWithTag(4, content.time);
    else
      timeSize = 0;
    if (content.msgid != null)
      msgidSize = ProtoAdapter.UINT64.encodedSizeWithTag(5, content.msgid);
    else
      msgidSize = 0;
    if (content.comm_type != null)
      commTypeSize = ProtoAdapter.UINT32.encodedSizeWithTag(6, content.comm_type);
    else
      commTypeSize = 0;
    if (content.msg_data != null)
      msgDataSize = ProtoAdapter.BYTES.encodedSizeWithTag(7, content.msg_data);
    else
      msgDataSize = 0;
    if (content.from_sid != null)
      fromSidSize = ProtoAdapter.STRING.encodedSizeWithTag(8, content.from_sid);
    // The total must equal what encode writes byte for byte, so a field added or renumbered here
    // needs the same change in encode and decode.
    int size = fromSidSize + (msgDataSize + (commTypeSize + (msgidSize + (timeSize + (toUidSize + (fromUidSize + fromSourceTypeSize))))));
    int toSidSize;
    if (content.to_sid != null)
      toSidSize = ProtoAdapter.STRING.encodedSizeWithTag(9, content.to_sid);
    else
      toSidSize = 0;
    // Unknown fields kept from decoding are counted last, matching encode, which writes them after
    // the known fields.
    return toSidSize + size + content.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, CMsgCommonContent content)
    throws IOException
  {
    // A null field is omitted entirely, while a zero value is non-null and is still written, so a
    // reader can tell absent from zero.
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
    // Fields numbered outside 1 to 9 that were kept from decoding are re-emitted here, after all
    // known fields, whatever their position in the input.
    writer.writeBytes(content.unknownFields());
  }

  @Override
  public CMsgCommonContent decode(ProtoReader reader) throws IOException
  {
    CommonContentBuilder builder = new CommonContentBuilder();
    long token = reader.beginMessage();
    // nextTag returns -1 at the end of this message's bytes, and endMessage with the token from
    // beginMessage then closes the nested read before the builder is built.
    for (int tag = reader.nextTag(); ; tag = reader.nextTag())
    {
      if (tag == -1)
      {
        reader.endMessage(token);
        return builder.buildContent();
      }
      switch (tag)
      {
      // Any tag outside 1 to 9 is read raw in its own wire encoding and stored on the builder so
      // encode can write it back unchanged.
      default:
        FieldEncoding encoding = reader.peekFieldEncoding();
        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
        break;
      // Field 1, from_source_type, goes to setType, and field 6, comm_type, goes to setMsgType, so
      // the builder method names differ from the field names.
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
      // As the last case, leaving the switch simply moves on to the next tag.
      case 9:
        builder.setToSid(ProtoAdapter.STRING.decode(reader));

      }
    }
  }
}
