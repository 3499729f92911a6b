// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, served by no registry): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
