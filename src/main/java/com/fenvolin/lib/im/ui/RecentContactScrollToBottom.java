package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;

class RecentContactScrollToBottom implements Runnable {
    final RecentContactFragment fragment;

    // Never executes; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    RecentContactScrollToBottom(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Flags a pending refresh first, then scrolls to getCount(), one past the last index, so
        // the list ends at its bottom.
        this.fragment.pendingRefresh = true;
        this.fragment.listView.smoothScrollToPosition(this.fragment.adapter.getCount());
    }
}
