package com.fenvolin.haidai.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Jumps the list to its first row. Does nothing while listView is null.
 */
class ScrollToTopClickListener implements View.OnClickListener{
    final DynamicSelectFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
