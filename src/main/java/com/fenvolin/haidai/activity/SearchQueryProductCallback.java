/*
 * Receives a product search result for SearchQueryProductResultsActivity and binds it, using the
 * loadType given at construction. A null result is only logged, so nothing on the activity
 * changes.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchItem;

class SearchQueryProductCallback extends ActivityCallback<ReSearchItem>{

    final SearchQueryProductResultsActivity activity;
    final int loadType;

    SearchQueryProductCallback(SearchQueryProductResultsActivity activity, Activity context, int loadType) {
        super(context);
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    protected void notifySuccess(ReSearchItem reSearchItem) {
        if (reSearchItem == null){
            GlobalBuy.e("null");
        }else{
            // reqID stays on the activity for SearchQuerySquareClickListener to forward. The
            // notice info is stored before the items are bound.
            activity.reqID = reSearchItem.reqID;
            activity.noticeInfo = reSearchItem.noticInfo;
            activity.bindSearchResult(loadType, reSearchItem, reSearchItem.isEnd);
        }
    }

    @Override
    protected void notifyError(Status status) {
        
    }
    
}
