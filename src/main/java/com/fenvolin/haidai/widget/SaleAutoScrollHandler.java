package com.fenvolin.haidai.widget;

import android.os.Handler;
import android.os.Message;

/**
 * SaleProductViewPager's auto-scroll: every message moves on one page.
 */
class SaleAutoScrollHandler extends Handler {

    final SaleProductViewPager pager;

    SaleAutoScrollHandler(SaleProductViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        pager.nextPage();
    }
}
