package com.fenvolin.haidai.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

class DynamicFocusScrollToTopListener implements View.OnClickListener {
    final DynamicFocusFragment dynamicFocusFragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DynamicFocusScrollToTopListener(DynamicFocusFragment param) {
        dynamicFocusFragment = param;
    }

    @Override
    public void onClick(View view) {
        // A null listView makes the click a no-op.
        if (dynamicFocusFragment.listView != null) {
            dynamicFocusFragment.listView.setSelection(0);
        }
    }
}
