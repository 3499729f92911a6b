/*
 * Turns every delivered message, regardless of its contents, into one nextPage call on the
 * LiveViewPager, on the handler's looper thread.
 */
package com.fenvolin.haidai.widget;

import android.os.Handler;
import android.os.Message;

class LiveViewPagerHandler extends Handler {

    final LiveViewPager pager;

    LiveViewPagerHandler(LiveViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        pager.nextPage();
    }
}
