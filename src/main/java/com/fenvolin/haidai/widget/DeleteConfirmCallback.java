package com.fenvolin.haidai.widget;

import com.fenvolin.haidai.dialog.ItemClickCallback;

/**
 * Confirmation callback for deleting a post. It passes the delete through the header view's
 * listener.
 */
class DeleteConfirmCallback implements ItemClickCallback {

    final DeleteClickListener outer;

    DeleteConfirmCallback(DeleteClickListener delCallback) {
        outer = delCallback;
    }

    @Override
    public void onClick(int position) {
        // position is ignored, so every item choice leads to deleteDynamic.
        outer.headerView.listener.deleteDynamic();
    }
}
