/*
 * Advances a HomeSaleProductViewPager by one step for every delivered message, whatever its
 * contents, on the handler's looper thread.
 */
package com.fenvolin.haidai.widget;

import android.os.Handler;
import android.os.Message;

class HomeSaleProductPagerHandler extends Handler {

    final HomeSaleProductViewPager pager;

    HomeSaleProductPagerHandler(HomeSaleProductViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        pager.scrollToNext();
    }
}
