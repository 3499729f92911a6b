/*
 * Accumulates the fields of CMsgGetHistoryMsgResp. The decoder appends to the public msgs list
 * directly, while the two scalars use chaining setters. build and buildResp both pass the list,
 * the scalars and the unknown fields to the constructor.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

public final class CMsgGetHistoryMsgRespBuilder extends Message.Builder<CMsgGetHistoryMsgResp, CMsgGetHistoryMsgRespBuilder>
{
  /**
   * Starts as an empty mutable list so the decoder can add to it without a null check.
   */
  public List<CMsgPBContent> msgs = Internal.newMutableList();
  public Long lastMsgtime;
  public Long lastMsgid;

  public CMsgGetHistoryMsgRespBuilder setLastMsgtime(Long lastMsgtime)
  {
    this.lastMsgtime = lastMsgtime;
    return this;
  }

  public CMsgGetHistoryMsgRespBuilder setLastMsgid(Long lastMsgid)
  {
    this.lastMsgid = lastMsgid;
    return this;
  }

  public CMsgGetHistoryMsgResp buildResp()
  {
    return new CMsgGetHistoryMsgResp(this.msgs, this.lastMsgtime, this.lastMsgid, buildUnknownFields());
  }

  @Override
  public CMsgGetHistoryMsgResp build() {
	    return buildResp();
	}
}
