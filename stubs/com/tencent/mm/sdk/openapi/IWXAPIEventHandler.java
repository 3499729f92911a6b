// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, served by no registry): what handleIntent hands a
// request or response from WeChat to.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
