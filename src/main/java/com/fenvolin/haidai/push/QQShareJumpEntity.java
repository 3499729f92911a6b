/*
 * Performs a share instead of opening a screen; jump type 39 maps here. createIntent returns null,
 * so the inherited jumps start no activity. startJumpOutside is overridden to build a ShareInfo
 * from info.extrasParams (img, title, content, url, scene) and pass it to ShareManager.
 */
package com.fenvolin.haidai.push;

import android.content.Context;
import android.content.Intent;

import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;

import java.util.Map;

/**
 * QQ分享
 */
public class QQShareJumpEntity extends AbsJumpEntity {

  public QQShareJumpEntity(Context context, JumpEntityInfo info) {
    super(context, info);
  }

  @Override
  public Intent createIntent() {
    // hack implement
    // don't start target activity;
    return null;
  }

  @Override
  public void startJumpOutside() {
    ShareInfo shareInfo = new ShareInfo();
    // extrasParams is dereferenced without a check, so it must be non-null on this path.
    Map<String, String> map = info.extrasParams;
    logger.log("QQShareJumpEntity, extrasParams:" + info.extrasParams);
    shareInfo.imageUrl = map.get("img");
    shareInfo.title = map.get("title");
    shareInfo.summary = map.get("content");
    shareInfo.targetUrl = map.get("url");
    
    String scene = map.get("scene");
    // Scene "1" selects target 101 and "0" selects 100. Any other value, including a missing key,
    // shares nothing but still logs the url.
    if ("1".equals(scene)) {
    	shareInfo.shareTarget = 101;
    	ShareManager.share(context, shareInfo);
    } else if ("0".equals(scene)) {
    	shareInfo.shareTarget = 100;
    	ShareManager.share(context, shareInfo);
    }
    
    logger.log("QQShareJumpEntity, jumpUrl:" + shareInfo.targetUrl);
  }
}
