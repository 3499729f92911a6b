// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, served by no registry): a web page in a message.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
