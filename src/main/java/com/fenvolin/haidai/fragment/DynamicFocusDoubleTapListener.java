package com.fenvolin.haidai.fragment;

import android.os.Handler;
import android.view.View;

import com.android.internal.util.Predicate;

class DynamicFocusDoubleTapListener implements View.OnClickListener {
    final DynamicFocusFragment dynamicFocusFragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DynamicFocusDoubleTapListener(DynamicFocusFragment param) {
        dynamicFocusFragment = param;
    }

    @Override
    public void onClick(View view) {
        // First tap only arms dynamicFlag and schedules a reset after 500 ms. A second tap within
        // that window jumps to the top.
        if (dynamicFocusFragment.dynamicFlag == 0) {
            dynamicFocusFragment.dynamicFlag++;

            Handler mHandler = new Handler();
            mHandler.postDelayed(new DynamicFocusDoubleTapResetTask(this), 500);
        } else {
            if (dynamicFocusFragment.listView != null) {
                dynamicFocusFragment.listView.setSelection(0);
            }
        }
    }
}
