// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, served by no registry): the message a share sends.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;
}
