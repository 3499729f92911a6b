package com.fenvolin.haidai.widget;

import android.view.View;

/**
 * ExtendedListView's delayed hide of its scroll header: fades it out with the hide animation, or
 * hides it at once when there is none.
 */
class HeaderHideRunnable implements Runnable {

    final ExtendedListView listView;

    HeaderHideRunnable(ExtendedListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        View header = listView.headerView;
        if (header == null || header.getVisibility() != View.VISIBLE) {
            return;
        }
        if (listView.hideAnimation != null) {
            header.startAnimation(listView.hideAnimation);
        } else {
            header.setVisibility(View.GONE);
        }
    }
}
