/*
 * Turns a show type, a content string and attribute maps into the matching message body. Content
 * is HTML-unescaped first. A non-null "type" attribute overrides the showType argument, and the
 * switch then picks the body class. Unknown types become an unsupported body that keeps the
 * content if there is any.
 */
package com.fenvolin.lib.im.body;

import android.text.TextUtils;
import android.util.Log;

import com.fenvolin.lib.im.report.ImHelper;

import java.util.Map;

public class MsgBodyFactory {
    /**
     * Entry point for callers with no extra attributes; passes null for them.
     */
    public static AbsMsgBody createBody(int showType, String content, Map<String, Object> attrs) {
        return createBodyWithExtra(showType, content, attrs, null);
    }

    public static AbsMsgBody createBodyWithExtra(int showType, String content, Map<String, Object> attrs,
                                                 Map<String, Object> extraAttrs) {
        AbsMsgBody body = null;

        // An unescape failure is only logged, and the raw content is used from then on.
        try {
            if (!TextUtils.isEmpty(content)) {
                content = ImHelper.unescapeHtml(content);
            }
        } catch (Exception e) {
            Log.w("MsgBodyFactory", "unescapeHtml failed", e);
        }

        if (attrs != null && attrs.containsKey("type") && attrs.get("type") != null) {
            // The value is concatenated to a string before parsing, so numbers and numeric strings
            // both work; a non-numeric value makes parseInt throw NumberFormatException out of
            // this method.
            showType = Integer.parseInt("" + attrs.get("type"));
        }

        switch (showType) {
            case 1:
            case 101:
            case 103:
            case 104:
            case 105:
                body = new TextMsgBody(content, attrs, extraAttrs);
                break;
            case 2:
                // Image bodies take only the content as remote path and the attributes; extraAttrs
                // is not passed.
                body = new ImageMsgBody(content, attrs);
                break;
            case 3:
                body = new AudioMsgBody(content, attrs, extraAttrs);
                break;
            case 1000:
                body = new ProductMsgBody(content, attrs, extraAttrs);
                break;
            case 100:
                body = new ApplicationMsgBody(content, attrs, extraAttrs);
                break;
            case 5:
                body = new OfficialSingleMsgBody(content, attrs, extraAttrs);
                break;
            case 4:
                body = new OfficialMultiMsgBody(content, attrs, extraAttrs);
                break;
            case 102:
                body = new KickOutGroupMsgBody(content, attrs, extraAttrs);
                break;
            default:
                // Empty content uses the no-argument constructor, which shows a fixed placeholder
                // text.
                body = TextUtils.isEmpty(content) ? new UnsupportedMsgBody() : new UnsupportedMsgBody(content);
                break;
        }
        return body;
    }
}
