/*
 * Handles a goods search reply. A missing or empty list shows a no-goods text. Otherwise the
 * loading view hides, the result view shows and the adapter's goods are replaced. A failure shows
 * the retry control and logs the status.
 */
package com.jalnelix.live.push.activity;

import android.app.Activity;
import android.view.View;

import com.jalnelix.live.push.bean.result.GoodsBean;
import com.jalnelix.live.push.func.share.LiveLogger;
import com.jalnelix.live.push.api.BaseApiCallback;
import com.jalnelix.vap.android.Status;

class GoodsSearchCallback extends BaseApiCallback<GoodsBean> {
  final ChooseGoodsActivity activity;

  GoodsSearchCallback(ChooseGoodsActivity activity, Activity hostActivity) {
    super(hostActivity);
    this.activity = activity;
  }

  @Override protected void onSuccess(GoodsBean result) {
    onGoodsSearchSuccess(result);
  }

  /**
   * Unlike GoodsLoadCallback, this leaves pageIndex unchanged, and GoodsScrollListener does not
   * page in SEARCH mode.
   */
  protected void onGoodsSearchSuccess(GoodsBean result) {
    // result must not be null, because toString() runs before the data check.
    LiveLogger.log("GoodsSearch success: " + result.toString());
    if (result.data == null || result.data.isEmpty()) {
      activity.loadingView.showText("没有发现商品~");
    } else {
      activity.loadingView.hide();
      activity.resultView.setVisibility(View.VISIBLE);
      activity.goodsAdapter.setGoods(result.data);
    }
  }

  @Override protected void onError(Status status) {
    activity.loadingView.showRetry();
    LiveLogger.log("GoodsSearch error: " + status);
  }
}
