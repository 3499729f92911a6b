/*
 * Collects decoded or caller-supplied values for CMsgGetHistoryMsgReq and turns them into the
 * message. Each setter assigns one nullable field and returns the builder for chaining. A field
 * left null stays null in the built request and is then omitted on encode. buildReq and build give
 * the same result, passing the six fields in constructor order with the accumulated unknown
 * fields.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;

public final class CMsgGetHistoryMsgReqBuilder extends Message.Builder<CMsgGetHistoryMsgReq, CMsgGetHistoryMsgReqBuilder>
{
  public Long uid;
  public Integer limit;
  public Long startMsgtime;
  public Long startMsgid;
  public Integer neglectTag;
  public Long sourceType;

  public CMsgGetHistoryMsgReqBuilder setUid(Long uid)
  {
    this.uid = uid;
    return this;
  }

  public CMsgGetHistoryMsgReqBuilder setLimit(Integer limit)
  {
    this.limit = limit;
    return this;
  }

  public CMsgGetHistoryMsgReqBuilder setStartMsgtime(Long startMsgtime)
  {
    this.startMsgtime = startMsgtime;
    return this;
  }

  public CMsgGetHistoryMsgReqBuilder setStartMsgid(Long startMsgid)
  {
    this.startMsgid = startMsgid;
    return this;
  }

  public CMsgGetHistoryMsgReqBuilder setNeglectTag(Integer neglectTag)
  {
    this.neglectTag = neglectTag;
    return this;
  }

  public CMsgGetHistoryMsgReqBuilder setSourceType(Long sourceType)
  {
    this.sourceType = sourceType;
    return this;
  }

  public CMsgGetHistoryMsgReq buildReq()
  {
    return new CMsgGetHistoryMsgReq(this.uid, this.limit, this.startMsgtime, this.startMsgid, this.neglectTag, this.sourceType, buildUnknownFields());
  }

  @Override
  public CMsgGetHistoryMsgReq build() {
	    return buildReq();
	}
}
