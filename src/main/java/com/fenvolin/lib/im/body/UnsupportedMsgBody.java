/*
 * Text body for message types the factory does not recognise; without content it shows a fixed
 * placeholder notice, otherwise the received content.
 */
package com.fenvolin.lib.im.body;

import com.fenvolin.lib.im.wire.msg.EConstMsgMediaTypes;

/**
 * 不支持的消息类型
 */
public class UnsupportedMsgBody extends TextMsgBody {
    public UnsupportedMsgBody() {
        super("暂时不支持查看此类型的消息");
    }

    public UnsupportedMsgBody(String content) {
        super(content);
    }

    @Override
    public int getMediaType() {
        return EConstMsgMediaTypes.MSG_MEDIA_TYPE_TEXT.getValue();
    }

    @Override
    public int getShowType() {
        return 1;
    }
}
