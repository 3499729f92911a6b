package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.widget.CountDownStateListener;
import com.fenvolin.haidai.widget.LiveCountDownTimeTextViewWhite;

class LiveEndedListener implements CountDownStateListener {

    final LiveDetailActivity activity;
    final TextView statusText;
    final LiveCountDownTimeTextViewWhite countDownView;

    LiveEndedListener(LiveDetailActivity activity, LiveCountDownTimeTextViewWhite countDownView, TextView statusText) {
        this.activity = activity;
        this.countDownView = countDownView;
        this.statusText = statusText;
    }

    /**
     * Changes the countdown view's visibility and sets the label to "直播已结束". Pausing is ignored.
     */
    @Override
    public void onCountDownResumed() {
        this.countDownView.setVisibility(View.GONE);
        this.statusText.setText("直播已结束");
    }

    @Override
    public void onCountDownPaused() {
    }
}
