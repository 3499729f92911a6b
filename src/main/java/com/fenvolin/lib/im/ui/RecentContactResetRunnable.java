package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;

class RecentContactResetRunnable implements Runnable {
    final RecentContactFragment fragment;

    // Never executes; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    RecentContactResetRunnable(RecentContactFragment recentContactFragment) {
        this.fragment = recentContactFragment;
    }

    @Override
    public void run() {
        // The list's refresh state ends before reloading.
        this.fragment.listView.stopRefresh();
        this.fragment.reloadConversations();
    }
}
