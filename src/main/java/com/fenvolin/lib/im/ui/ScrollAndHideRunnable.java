/*
 * UI step holding a MoreMessagesCallback and a batch of items: a nonempty batch selects the list
 * row at index batch size, the header is hidden when present, and recording is cleared in every
 * case.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

import java.util.List;

class ScrollAndHideRunnable implements Runnable
{
    final MoreMessagesCallback owner;
    final List items;

    ScrollAndHideRunnable(MoreMessagesCallback owner, List items){
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        if (items != null && items.size() > 0) {
            owner.parent.fragment.listView.setSelection(items.size());
        }
        if (owner.parent.fragment.listHeaderView != null) {
            owner.parent.fragment.listHeaderView.setVisibility(View.GONE);
        }
        owner.parent.fragment.recording = false;
    }
}
