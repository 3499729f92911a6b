/*
 * Plain text message body that only forwards its constructors to AbsMsgBody and fixes the media
 * type to text and the show type to 1, one of the values MsgBodyFactory maps to this class.
 */
package com.fenvolin.lib.im.body;

import com.fenvolin.lib.im.wire.msg.EConstMsgMediaTypes;

import java.util.Map;

public class TextMsgBody extends AbsMsgBody {
    public TextMsgBody() {
        super();
    }

    public TextMsgBody(String content) {
        super(content);
    }

    public TextMsgBody(String content, Map<String, Object> attributes) {
        super(content, attributes);
    }

    public TextMsgBody(String content, Map<String, Object> attributes, Map<String, Object> extraAttributes) {
        super(content, attributes, extraAttributes);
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
