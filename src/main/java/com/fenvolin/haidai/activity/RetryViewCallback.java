/*
 * Runs when the detail page's countdown ends. It hides the countdown, shows the retry text with 10
 * dp side margins on the message view, and disables the buy buttons.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.CountDownListener;

class RetryViewCallback implements CountDownListener {

    final ProductDetailActivity activity;
    final TextView messageView;

    RetryViewCallback(ProductDetailActivity activity, TextView messageView) {
        this.activity = activity;
        this.messageView = messageView;
    }

    @Override
    public void onFinish() {
        activity.countDownView.setVisibility(View.GONE);
        messageView.setText(activity.activityContext.getText(R.string.product_retry));
        // The message view must sit in a LinearLayout, since its layout params are cast to
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) messageView.getLayoutParams();
        param.setMargins(
                UiUtils.dpToPx(activity.activityContext, 10), 0,
                UiUtils.dpToPx(activity.activityContext, 10), 0);
        messageView.setLayoutParams(param);
        activity.disableBuyButtons();
    }

}
