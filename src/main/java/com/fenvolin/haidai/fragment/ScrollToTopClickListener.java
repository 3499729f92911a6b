/*
 * Jumps the fragment's list to its first row on a single click, with no double-tap needed, and
 * does nothing while listView is null.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener{
    final DynamicSelectFragment fragment;

    ScrollToTopClickListener(DynamicSelectFragment parent) {
        fragment = parent;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listView != null) {
            fragment.listView.setSelection(0);
        }
    }
}
