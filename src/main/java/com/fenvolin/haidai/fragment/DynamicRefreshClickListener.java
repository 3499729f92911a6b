package com.fenvolin.haidai.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Clicking refresh only closes the comment input. It does so even when the input is not shown.
 */
class DynamicRefreshClickListener implements View.OnClickListener {
    final DynamicSelectFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DynamicRefreshClickListener(DynamicSelectFragment parent) {
        fragment = parent;
    }

    @Override
    public void onClick(View v) {
        fragment.hideCommentInput();
    }
}
