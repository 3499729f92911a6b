package com.fenvolin.haidai.activity;

import android.widget.TextView;

import com.fenvolin.haidai.model.ShoppingLiveBean;
import com.fenvolin.haidai.widget.CountDownStateListener;
import com.fenvolin.haidai.widget.LiveCountDownTimeTextViewWhite;

class CountdownFinishListener implements CountDownStateListener {

    final ShoppingLiveBean liveBean;
    final TextView statusText;
    final LiveDetailActivity activity;
    final LiveCountDownTimeTextViewWhite countDownView;

    CountdownFinishListener(LiveDetailActivity activity, TextView statusText, ShoppingLiveBean liveBean, LiveCountDownTimeTextViewWhite countDownView) {
        this.activity = activity;
        this.statusText = statusText;
        this.liveBean = liveBean;
        this.countDownView = countDownView;
    }

    /**
     * Switches the label to "距结束" and counts down to the end time. An endTimeInterval of zero sets
     * the label but starts no countdown.
     */
    @Override
    public void onCountDownResumed() {
        this.statusText.setText("距结束");
        if(this.liveBean.endTimeInterval != 0L) {
            this.countDownView.start(this.liveBean.endTimeInterval);
        }

    }

    /**
     * Pausing is ignored, so the label and countdown stay as they were.
     */
    @Override
    public void onCountDownPaused() {
    }
}
