package com.fenvolin.haidai.fragment;

import android.os.Handler;
import android.view.View;

class DynamicFocusDoubleTapListener implements View.OnClickListener {
    final DynamicFocusFragment dynamicFocusFragment;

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
