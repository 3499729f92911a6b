/*
 * Forwards taps on the purchase request form's publish button to onPublishClick, skipping taps
 * that the click throttle flags as repeats.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.ClickThrottle;

class PublishClickListener2 implements View.OnClickListener {
    final QiugouPublishActivity activity;

    PublishClickListener2(QiugouPublishActivity flag) {
        activity = flag;
    }

    @Override
    public void onClick(View view) {

        if (ClickThrottle.isDoubleClick())
            return;//防止多次快速连击
        activity.onPublishClick();//发布按钮点击
    }
}
