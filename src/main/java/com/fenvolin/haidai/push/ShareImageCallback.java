/*
 * Completes a share once a thumbnail load ends. On success the bitmap becomes the ShareInfo
 * thumbnail. On failure a toast is shown and the share goes ahead without it. In both cases scene
 * "1" selects target 103 and "0" selects 102, and any other scene shares nothing. It reads
 * owner.context, which is reachable because it shares a package with AbsJumpEntity.
 */
package com.fenvolin.haidai.push;

import android.graphics.Bitmap;

import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.UiUtils;
import com.qualator.wdimage.imagelib.loader.callback.ImageLoadCallback;

import java.util.Map;

class ShareImageCallback implements ImageLoadCallback {

  final WXShareJumpEntity owner;
  final ShareInfo shareInfo;
  /**
   * Raw Map: the scene value is cast to String, so a non-String value throws ClassCastException.
   */
  final Map extras;

  ShareImageCallback(WXShareJumpEntity owner, ShareInfo shareInfo, Map extras) {
    this.owner = owner;
    this.shareInfo = shareInfo;
    this.extras = extras;
  }

  @Override
  public void onSuccess(String url, Bitmap bitmap) {
    shareInfo.thumbnail = bitmap;
    String scene = (String) extras.get("scene");
    if ("1".equals(scene)) {
      shareInfo.shareTarget = 103;
      ShareManager.share(owner.context, shareInfo);
    } else if ("0".equals(scene)) {
      shareInfo.shareTarget = 102;
      ShareManager.share(owner.context, shareInfo);
    }
  }

  @Override
  public void onFailure(String url) {
    UiUtils.showCenterToast(owner.context, "下载图片失败！");
    String scene = (String) extras.get("scene");
    if ("1".equals(scene)) {
      shareInfo.shareTarget = 103;
      ShareManager.share(owner.context, shareInfo);
    } else if ("0".equals(scene)) {
      shareInfo.shareTarget = 102;
      ShareManager.share(owner.context, shareInfo);
    }
  }

  /**
   * A cancelled load neither shares nor shows a message.
   */
  @Override
  public void onCancel(String url) {
  }

}
