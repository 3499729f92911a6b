/*
 * Reads the cached list from an AsyncListLoader on whatever thread runs it, then posts a
 * ListDeliveryRunnable carrying that list through UiUtils.post.
 */
package com.fenvolin.haidai.fragment;

import com.fenvolin.haidai.utils.UiUtils;

import java.util.List;

class ListPostRunnable implements Runnable {
    final AsyncListLoader data;

    ListPostRunnable(AsyncListLoader data) {
        this.data = data;
    }

    @Override
    public void run() {
        final List apps = data.getCachedList();
        UiUtils.post(new ListDeliveryRunnable(this, apps));
    }
}
