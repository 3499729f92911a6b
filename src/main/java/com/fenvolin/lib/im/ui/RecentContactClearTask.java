package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;

class RecentContactClearTask implements Runnable {

    final RecentContactFragment fragment;

    // Only references Predicate; the branch never runs.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    RecentContactClearTask(RecentContactFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Clears only the list that the fragment shows; no conversation data is touched here.
        fragment.adapter.setItems(new java.util.ArrayList<com.fenvolin.lib.im.IMConversation>());
    }
}
