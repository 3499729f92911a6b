/*
 * Accumulates CMsgGetLatestMsgResp fields. The decoder adds elements straight to the public msgs
 * list, and the two scalars use chaining setters. build and buildResp both pass the list, the
 * scalars and the unknown fields to the constructor.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.util.List;

public final class CMsgGetLatestMsgRespBuilder extends Message.Builder<CMsgGetLatestMsgResp, CMsgGetLatestMsgRespBuilder>
{
  /**
   * Begins empty and mutable so decode can append without a null check.
   */
  public List<CMsgPBContent> msgs = Internal.newMutableList();
  public Long lastMsgtime;
  public Long lastMsgid;

  public CMsgGetLatestMsgRespBuilder setLastMsgtime(Long lastMsgtime)
  {
    this.lastMsgtime = lastMsgtime;
    return this;
  }

  public CMsgGetLatestMsgRespBuilder setLastMsgid(Long lastMsgid)
  {
    this.lastMsgid = lastMsgid;
    return this;
  }

  public CMsgGetLatestMsgResp buildResp()
  {
    return new CMsgGetLatestMsgResp(this.msgs, this.lastMsgtime, this.lastMsgid, buildUnknownFields());
  }

  @Override
  public CMsgGetLatestMsgResp build() {
	    return buildResp();
	}
}
