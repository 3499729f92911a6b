/*
 * Fills the push page's anchor header and goods panel from the reply to requestLiveInfo. Errors
 * are ignored, so the views keep their layout defaults.
 */
package com.jalnelix.live.push.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.jalnelix.live.push.api.BaseApiCallback;
import com.jalnelix.live.push.bean.result.LiveInfoBean;
import com.jalnelix.vap.android.Status;

class LiveInfoCallback extends BaseApiCallback<LiveInfoBean> {

    final PushStreamActivity outerActivity;

    LiveInfoCallback(PushStreamActivity pushStreamActivity, Activity activity) {
        super(activity);
        outerActivity = pushStreamActivity;
    }

    @Override
    protected void onSuccess(LiveInfoBean result) {
        handleLiveInfo(result);
    }

    @Override
    protected void onError(Status errorStatus) {

    }

    protected void handleLiveInfo(LiveInfoBean bean) {
        // bean.data.items must be non-null. An empty list hides the goods panel, but the header
        // and count are still filled.
        if (bean.data.items.isEmpty()) {
            outerActivity.goodsLayout.setVisibility(View.GONE);
        } else {
            outerActivity.goodsLayout.setVisibility(View.VISIBLE);
        }
        // String.valueOf turns a null picture or name into the text "null" instead of throwing.
        outerActivity.headerPhoto.load(String.valueOf(bean.data.anchorPic));
        outerActivity.titleText.setText(String.valueOf(bean.data.anchorName));
        SpannableString titleString = new SpannableString("全部宝贝 " + bean.data.items.size());
        // The span starts at index 5, just past the four-character label and its space, so only
        // the count is coloured. For 12 items the text has 7 characters, and indices 5–6 ("12")
        // get the accent colour.
        titleString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB20")), 5, titleString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        outerActivity.allGoodsText.setText(titleString);
        // The adapter receives the same list that decided the panel's visibility.
        outerActivity.goodsAdapter.setGoods(bean.data.items);
    }

}
