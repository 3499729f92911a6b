package com.fenvolin.haidai.fragment;

import android.view.View;

/**
 * The back-to-top button scrolls the live list to its first row.
 */
class LiveScrollToTopListener implements View.OnClickListener {
    final LiveListFragment fragment;

    LiveScrollToTopListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listView != null) {
            fragment.listView.setSelection(0);
        }
    }
}
