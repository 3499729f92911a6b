package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

class DynamicFocusDoubleTapResetTask implements Runnable {
    final DynamicFocusDoubleTapListener parentListener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DynamicFocusDoubleTapResetTask(DynamicFocusDoubleTapListener param) {
        parentListener = param;
    }

    @Override
    public void run() {
        // Closes the double-tap window 500 ms after the first tap by resetting dynamicFlag.
        parentListener.dynamicFocusFragment.dynamicFlag = 0;
    }
}
