/*
 * Shares content to WeChat instead of opening a screen. It reads the image, title, summary and
 * target URL from the jump info's extra parameters, then loads the image. The share continues in
 * ShareImageCallback once the image request reports back.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvolin.haidai.share.ShareInfo;
import com.qualator.wdimage.imagelib.request.ImageOptions;
import com.qualator.wdimage.imagelib.request.ImageRequestBuilder;

import java.util.Map;

/**
 *
 * 跳转到微信分享
 */
public class WXShareJumpEntity extends AbsJumpEntity{
    public WXShareJumpEntity(Context context, JumpEntityInfo info) {
        super(context, info);
    }

    @Override
    public Intent createIntent() {
        // There is no activity to open, so no intent is built; the jump runs through
        // startJumpOutside instead.
        return null;
    }

    @Override
    public void startJumpOutside() {
        //分享接口
        ShareInfo shareInfo = new ShareInfo();
        Map<String,String> map = info.extrasParams;
        logger.log("WXShareJumpEntity, extrasParams:"+info.extrasParams);
        // Keys are "img", "title", "content" and "url"; a key that is absent leaves its ShareInfo
        // field null.
        shareInfo.imageUrl = map.get("img");
        shareInfo.title = map.get("title");
        shareInfo.summary = map.get("content");
        shareInfo.targetUrl = map.get("url");
        // The callback gets this entity, the filled ShareInfo and the raw map, so it has
        // everything it needs to finish the share after the image loads.
        ShareImageCallback callback = new ShareImageCallback(this, shareInfo, map);
        ImageRequestBuilder.fromUri(Uri.parse(shareInfo.imageUrl))
                .setListener(callback)
                .setOptions(new ImageOptions())
                .build()
                .execute();
    }

}
