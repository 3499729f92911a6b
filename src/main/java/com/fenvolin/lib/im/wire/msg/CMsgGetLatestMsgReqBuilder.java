/*
 * Holds the four optional fields of CMsgGetLatestMsgReq plus unknown fields. Each setter
 * overwrites its field and returns the builder, so a repeated tag keeps its last value. buildReq
 * and build pass uid, limit, startMsgtime and startMsgid in that constructor order and leave unset
 * fields null.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;

public final class CMsgGetLatestMsgReqBuilder extends Message.Builder<CMsgGetLatestMsgReq, CMsgGetLatestMsgReqBuilder>
{
  public Long uid;
  public Integer limit;
  public Long startMsgtime;
  public Long startMsgid;

  public CMsgGetLatestMsgReqBuilder setUid(Long uid)
  {
    this.uid = uid;
    return this;
  }

  public CMsgGetLatestMsgReqBuilder setLimit(Integer limit)
  {
    this.limit = limit;
    return this;
  }

  public CMsgGetLatestMsgReqBuilder setStartMsgtime(Long startMsgtime)
  {
    this.startMsgtime = startMsgtime;
    return this;
  }

  public CMsgGetLatestMsgReqBuilder setStartMsgid(Long startMsgid)
  {
    this.startMsgid = startMsgid;
    return this;
  }

  public CMsgGetLatestMsgReq buildReq()
  {
    return new CMsgGetLatestMsgReq(this.uid, this.limit, this.startMsgtime, this.startMsgid, buildUnknownFields());
  }

  @Override
  public CMsgGetLatestMsgReq build() {
	    return buildReq();
	}
}
