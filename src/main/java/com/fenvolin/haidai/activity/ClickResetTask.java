package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

class ClickResetTask implements Runnable {
    final DebounceClickListener owner;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ClickResetTask(DebounceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Closes the window, so the next click only opens it again.
        this.owner.activity.clickCount = 0;
    }
}
