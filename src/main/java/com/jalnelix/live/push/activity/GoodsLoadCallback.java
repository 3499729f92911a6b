/*
 * Handles the reply to the chooser's first goods load. A missing or empty list shows a no-goods
 * text in the loading view. Otherwise the loading view hides, the result view shows and the
 * adapter's goods are replaced. A failure offers a retry.
 */
package com.jalnelix.live.push.activity;

import android.app.Activity;
import android.view.View;

import com.jalnelix.live.push.bean.result.GoodsBean;
import com.jalnelix.live.push.api.BaseApiCallback;
import com.jalnelix.vap.android.Status;

class GoodsLoadCallback extends BaseApiCallback<GoodsBean> {
  final ChooseGoodsActivity activity;

  GoodsLoadCallback(ChooseGoodsActivity activity, Activity hostActivity) {
    super(hostActivity);
    this.activity = activity;
  }

  @Override protected void onSuccess(GoodsBean result) {
    onGoodsLoaded(result);
  }

  protected void onGoodsLoaded(GoodsBean result) {
    // pageIndex advances on each success, even when the page holds no goods.
    activity.pageIndex += 1;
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
  }
}
