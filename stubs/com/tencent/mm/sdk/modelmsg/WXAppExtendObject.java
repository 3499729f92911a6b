// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, served by no registry): app data in a message that
// WeChat hands back to the app.
package com.tencent.mm.sdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
