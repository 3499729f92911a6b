/*
 * Forwards a tap to LiveListFragment.onShareClick, passing along the view that was tapped.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

/**
 * The share button of the live list.
 */
class LiveShareClickListener implements View.OnClickListener {
    final LiveListFragment fragment;

    LiveShareClickListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onShareClick(v);
    }
}
