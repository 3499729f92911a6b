package com.fenvolin.haidai.fragment;

class DynamicFocusDoubleTapResetTask implements Runnable {
    final DynamicFocusDoubleTapListener parentListener;

    DynamicFocusDoubleTapResetTask(DynamicFocusDoubleTapListener param) {
        parentListener = param;
    }

    @Override
    public void run() {
        // Closes the double-tap window 500 ms after the first tap by resetting dynamicFlag.
        parentListener.dynamicFocusFragment.dynamicFlag = 0;
    }
}
