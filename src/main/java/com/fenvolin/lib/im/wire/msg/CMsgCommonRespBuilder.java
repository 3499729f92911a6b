/*
 * Builder for CMsgCommonResp, which holds only unknown fields; build and buildCommonResp both wrap
 * buildUnknownFields in a new message.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;

public final class CMsgCommonRespBuilder extends Message.Builder<CMsgCommonResp, CMsgCommonRespBuilder>
{
  public CMsgCommonResp buildCommonResp()
  {
    return new CMsgCommonResp(buildUnknownFields());
  }

  @Override
  public CMsgCommonResp build() {
      return buildCommonResp();
  }
}
