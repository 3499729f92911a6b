/*
 * Handles the reply to a request for a further page of goods. It appends a non-empty page to the
 * adapter's existing items instead of replacing them.
 */
package com.jalnelix.live.push.activity;

import android.app.Activity;

import com.jalnelix.live.push.bean.result.GoodsBean;
import com.jalnelix.live.push.func.share.LiveLogger;
import com.jalnelix.live.push.api.BaseApiCallback;
import com.jalnelix.vap.android.Status;

class GoodsPullUpCallback extends BaseApiCallback<GoodsBean> {
  final ChooseGoodsActivity activity;

  GoodsPullUpCallback(ChooseGoodsActivity activity, Activity hostActivity) {
    super(hostActivity);
    this.activity = activity;
  }

  @Override protected void onSuccess(GoodsBean result) {
    onPullUpLoaded(result);
  }

  protected void onPullUpLoaded(GoodsBean result) {
    // loadingMore is cleared on success and on error alike, so GoodsScrollListener may ask for
    // another page. If it stayed set, no later pull-up load would start.
    activity.loadingMore = false;
    activity.pageIndex += 1;
    // An empty or missing page appends nothing but still advances pageIndex.
    if (result.data != null && !result.data.isEmpty()) {
      LiveLogger.log("PullUpLoad: " + result.toString());
      activity.goodsAdapter.appendGoods(result.data);
    }
  }

  @Override protected void onError(Status status) {
    activity.loadingMore = false;
  }
}
