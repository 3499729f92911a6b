/*
 * Models a message with no declared fields. Only the unknown bytes are kept through ADAPTER, and
 * newBuilder copies them.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CCSSetStatusResp extends Message<CCSSetStatusResp, CCSSetStatusRespBuilder> {
  public static final ProtoAdapter<CCSSetStatusResp> ADAPTER = new CCSSetStatusRespAdapter();

  private static final long serialVersionUID = 0L;

  public CCSSetStatusResp() {
    this(ByteString.EMPTY);
  }

  public CCSSetStatusResp(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override public CCSSetStatusRespBuilder newBuilder() {
    CCSSetStatusRespBuilder builder = new CCSSetStatusRespBuilder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes are ignored, so every instance equals every other, matching the constant
   * hashCode of 0.
   */
  @Override public boolean equals(Object other) {
    return other instanceof CCSSetStatusResp;
  }

  @Override public int hashCode() {
    return 0;
  }

  @Override public String toString() {
    // Nothing is appended before replace, so it yields just "CCSSetStatusResp{}".
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "CCSSetStatusResp{").append('}').toString();
  }
}
