/*
 * Advances the given pager by one page on every message it handles, whatever that message
 * contains.
 */
package com.fenvolin.haidai.widget;

import android.os.Handler;
import android.os.Message;

class PagerScrollHandler extends Handler {

    final HomeSellerViewPager pager;

    PagerScrollHandler(HomeSellerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        this.pager.scrollToNextPage();
    }
}
