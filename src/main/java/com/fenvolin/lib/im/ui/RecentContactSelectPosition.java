/*
 * Runnable that selects one adapter position in the recent-contacts list, shifted by the header
 * views.
 */
package com.fenvolin.lib.im.ui;

class RecentContactSelectPosition implements Runnable {
    final RecentContactFragment fragment;
    final int position;

    RecentContactSelectPosition(RecentContactFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // Offset by the list's header views
        this.fragment.listView.setSelection(position + fragment.listView.getHeaderViewsCount());
    }
}
