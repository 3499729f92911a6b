/*
 * Delivers one page of the user's live list to MyLiveActivity. The page number fixed at
 * construction goes with every outcome, so the activity can tell which load finished.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.live.ResLiveMyList;

class MyLiveListCallback extends com.jalnelix.vap.callback.ActivityCallback<ResLiveMyList> {
  final MyLiveActivity activity;
  final int page;

  MyLiveListCallback(MyLiveActivity myLiveActivity, Activity hostActivity, int pageNumber) {
    super(hostActivity);
    this.activity = myLiveActivity;
    page = pageNumber;
  }

  @Override
  public void notifyError(Status status) {
    // An error is logged and reported to onFailure for this page, with a null second argument.
    GlobalBuy.e("MyLiveActivity onError: status=" + status.toString());
    activity.onFailure(page, null);
  }

  @Override
  public void notifySuccess(ResLiveMyList resLiveMyList) {
    // A null response is logged and ends the load as a failure; listed rows stay.
    if (resLiveMyList == null) {
      GlobalBuy.e("MyLiveActivity onResponse:resLiveMyList = null");
      activity.onFailure(page, null);
    } else {
      GlobalBuy.e("MyLiveActivity onResponse:resLiveMyList = " + resLiveMyList.toString());
      // hasMore receives addStatus, which StartLiveClickListener reads to allow or refuse a new
      // live; isEnd is passed separately to updateList.
      activity.hasMore = resLiveMyList.addStatus;
      activity.updateList(page, resLiveMyList, resLiveMyList.isEnd);
    }
  }
}
