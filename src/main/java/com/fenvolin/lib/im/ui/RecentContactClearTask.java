package com.fenvolin.lib.im.ui;

class RecentContactClearTask implements Runnable {

    final RecentContactFragment fragment;

    RecentContactClearTask(RecentContactFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Clears only the list that the fragment shows; no conversation data is touched here.
        fragment.adapter.setItems(new java.util.ArrayList<com.fenvolin.lib.im.IMConversation>());
    }
}
