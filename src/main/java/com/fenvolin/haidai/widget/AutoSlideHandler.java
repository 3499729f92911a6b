package com.fenvolin.haidai.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that advances the slider whenever a message is received.
 */
class AutoSlideHandler extends Handler {
    final SliderViewPager pager;

    AutoSlideHandler(SliderViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message advances the slider; its what code and arguments are ignored.
        pager.scrollToNext();
    }
}
