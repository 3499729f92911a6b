/*
 * Sends a WeChat share request for a web page link and returns whether the SDK accepted it. share
 * rejects every type but 4 and 5 before touching the SDK, then registers the app id, wraps the URL
 * in a web page object inside a media message, and picks the chat or timeline scene from the type.
 */
package com.qualator.share;

import android.app.Activity;

import com.fenvolin.lib.share.ShareConfig;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat: type 4 to a chat, 5 to the timeline; other types are not
 * shared.
 */
public class ShareSdk {

    public static final int TYPE_WECHAT = 4;
    public static final int TYPE_WECHAT_TIMELINE = 5;

    public static boolean share(Activity activity, String title, String description, String imageUrl,
                                String url, int type) {
        // Unsupported types return false with no SDK call; for example type 3 never reaches
        // createWXAPI.
        if (type != TYPE_WECHAT && type != TYPE_WECHAT_TIMELINE) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ShareConfig.WX_APP_ID, false);
        api.registerApp(ShareConfig.WX_APP_ID);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage();
        message.title = title;
        message.description = description;
        message.mediaObject = page;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus the current millisecond time tags the request, so shares made in
        // different milliseconds carry different transaction strings.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only 4 maps to the chat scene, so 5, the other type let through above, maps to the
        // timeline.
        req.scene = type == TYPE_WECHAT ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        return api.sendReq(req);
    }
}
