/*
 * Runnable that sets clickCount back to 0 on the QiugouSquareActivity reached through its
 * DebounceClickListener owner.
 */
package com.fenvolin.haidai.activity;

class ClickResetTask implements Runnable {
    final DebounceClickListener owner;

    ClickResetTask(DebounceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.clickCount = 0;
    }
}
